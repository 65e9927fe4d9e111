/*
 * Tests a string against the regular expression held in the underlying node's `pattern` parameter.
 */
package tortalio.facade.generator;

import tortalio.facade.common.AbstractFacade;
import tortalio.model.Node;
import tortalio.util.FacadeHelper;

public class RegexConstraintFacade extends AbstractFacade {
    public final static String TYPE_NAME = FacadeHelper.getTypeName(RegexConstraintFacade.class);
    
    public final static String PARAMETER_PATTERN_NAME = "pattern";
    
    public RegexConstraintFacade(Node underlyingNode) {
	super(underlyingNode);
    }
    
    public String getPattern() {
	return getNodeParameterValue(PARAMETER_PATTERN_NAME);
    }
    
    /**
     * `String.matches` requires the whole value to match, so the pattern `[a-z]+` accepts `abc`
     * but rejects `abc1`. The pattern is read from the node and compiled again on every call.
     */
    public boolean matches(String value) {
	String pattern = getPattern();
	return value.matches(pattern);
    }
}
