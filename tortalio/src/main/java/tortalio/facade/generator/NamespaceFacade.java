/*
 * Adds one namespace declaration, a prefix and URI read from this node's parameters, to a map the
 * caller supplies.
 */
package tortalio.facade.generator;

import java.util.HashMap;

import tortalio.facade.common.AbstractFacade;
import tortalio.model.Node;
import tortalio.util.FacadeHelper;

public class NamespaceFacade
extends AbstractFacade {

	public static final String TYPE_NAME = FacadeHelper.getTypeName(NamespaceFacade.class);
	public static final String PARAMETER_PREFIX_NAME = "prefix";
	public static final String PARAMETER_URI_NAME = "uri";

	public NamespaceFacade(Node underlyingNode) {
		super(underlyingNode);
	}

	public String getPrefix() {
		return getNodeParameterValue(PARAMETER_PREFIX_NAME);
	}

	public String getUri() {
		return getNodeParameterValue(PARAMETER_URI_NAME);
	}

	public HashMap<String,String> execute(HashMap<String, String> namespaceUriByPrefix) {
		String prefix = getPrefix();
		String uri = getUri();
		// Writes into the caller's map and returns that same map; if the prefix is already
		// present, its URI is replaced, so the later declaration wins.
		namespaceUriByPrefix.put(prefix, uri);
	  return namespaceUriByPrefix;
	}
	
}
