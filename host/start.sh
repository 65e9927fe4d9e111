#!/bin/bash
# Starts the Eclipse IDE workbench with the project's plug-ins (built by `mvn -B -DskipTests package`).
# Usage: bash host/start.sh [WORKSPACE] [other eclipse args]; needs DISPLAY (see README for Xvfb).
HOST="$(cd "$(dirname "$0")" && pwd)"
HOME_DIR="$HOST/target/eclipse"
WORKSPACE="${1:-$HOST/target/workspace}"; shift
[ -d "$HOME_DIR/plugins" ] || { echo "Build first: mvn -B -DskipTests package" >&2; exit 1; }
python3 "$HOST/tools/genconfig.py" "$HOME_DIR"
# -clean alone can leave a stale extension-registry cache after the plugins changed
rm -rf "$HOME_DIR"/configuration/org.eclipse.* "$HOME_DIR"/configuration/*.log
exec java -Xmx1g -jar "$HOME_DIR"/plugins/org.eclipse.equinox.launcher-*.jar \
  -install "$HOME_DIR" -configuration "$HOME_DIR/configuration" \
  -data "$WORKSPACE" -nosplash -consoleLog "$@"
