#!/bin/bash
# Start check: starts the workbench on $DISPLAY, fails when no window comes up within 120 s or when the
# log says that one of the project's bundles did not resolve or start; then stops the workbench.
HOST="$(cd "$(dirname "$0")" && pwd)"
WORKSPACE="$HOST/target/check-workspace"
rm -rf "$WORKSPACE"; LOG="$HOST/target/check-start.log"
bash "$HOST/start.sh" "$WORKSPACE" > "$LOG" 2>&1 &
PID=$!
up=1
for i in $(seq 1 120); do
  if xdotool search --onlyvisible --name "." > /dev/null 2>&1; then up=0; break; fi
  kill -0 $PID 2>/dev/null || break
  sleep 1
done
sleep 5
pkill -P $PID; kill $PID 2>/dev/null; wait $PID 2>/dev/null
OURS='(tortalio|tortalio\.ui|ZennoRen|ZennoRen\.edit)'
failed=$(grep -E "^!ENTRY $OURS 4 |plugins/$OURS-[0-9.]*\.jar was not resolved|Bundle ${OURS}_[0-9.]* \[[0-9]*\] is not active" "$LOG")
[ $up = 0 ] && echo "workbench window: up" || echo "workbench window: MISSING"
[ -z "$failed" ] && echo "project bundles: resolved and started" || { echo "project bundles: FAILED"; echo "$failed"; }
[ $up = 0 ] && [ -z "$failed" ]
