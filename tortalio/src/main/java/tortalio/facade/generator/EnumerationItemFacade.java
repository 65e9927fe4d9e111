/*
 * Wraps a node as an enumeration item and exposes its single 'value' parameter as a string.
 */
package tortalio.facade.generator;

import tortalio.facade.common.AbstractFacade;
import tortalio.model.Node;
import tortalio.util.FacadeHelper;

public class EnumerationItemFacade extends AbstractFacade {

	// Tag name
	public static final String TYPE_NAME = FacadeHelper.getTypeName(EnumerationItemFacade.class);

	// Parameter names
	public static final String PARAMETER_VALUE_NAME = "value";

	/**
	 * Constructor.
	 *
	 * @param underlyingNode
	 */
	public EnumerationItemFacade(final Node underlyingNode) {
		super(underlyingNode);
	}

	/**
	 * Get the parameter 'value'.
	 */
	public String getValue() {
		// Returns the raw parameter text with no expression evaluation, unlike the selector in
		// EnumerationConstraintFacade.
		return getNodeParameterValue(PARAMETER_VALUE_NAME);
	}
}
