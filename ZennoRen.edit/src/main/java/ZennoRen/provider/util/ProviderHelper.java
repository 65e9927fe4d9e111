/*
 * Provides label and icon helpers for the edit providers. arrangeLabelText keeps a label on one
 * line. filterNodeTypeImage swaps the icon of a generic Artefact node for the icon of the type
 * that node names. It builds that type's full name from the generator name found on the nearest
 * enclosing artefact model, place-need or code-extension node.
 */
package ZennoRen.provider.util;

import tortalio.Engine;
import tortalio.facade.generator.ArtefactCodeExtensionFacade;
import tortalio.facade.generator.ArtefactFacade;
import tortalio.facade.generator.ArtefactModelFacade;
import tortalio.facade.generator.ArtefactPlaceNeedFacade;
import tortalio.model.AbstractNode;
import tortalio.model.Node;
import tortalio.util.CommonHelper;

public class ProviderHelper {
	public static String arrangeLabelText(String s) {
		// Each character becomes its own space, so "a\r\nb" becomes "a  b" with two spaces.
		return s.replace("\n", " ").replace("\r", " ").replace("\t", " ");
	}

	public static Object filterNodeTypeImage(final Object image, final String nodeTypeFullName, final Node underlyingNode) {

		// Only nodes of the meta-generator's Artefact type are considered; every other type keeps
		// the image it was given.
		if (!((Engine.META_GENERATOR_NAME + "." + ArtefactFacade.TYPE_NAME).equals(nodeTypeFullName))) {
			return image;
		}

        String artefactTypeName = CommonHelper.getParameterValueLiteral(underlyingNode, ArtefactFacade.PARAMETER_NODE_TYPE_NAME);
		if (CommonHelper.isBlankValue(artefactTypeName)) {
			return image;
		}

		String artefactGtorName = findArtefactNodeGeneratorName(underlyingNode);
		if (artefactGtorName == null) {
			return image;
		}

		// For example, generator "g" and type "T" give "g.T", the qualified form that
		// getNodeTypeImage looks up.
		final String artefactFullTypeName = artefactGtorName + "." + artefactTypeName;

		final Object artefactImage = ImageHelper.getNodeTypeImage(artefactFullTypeName);

		// Identity comparison works because the default icon comes from the same registry cache. A
		// missing or unreadable artefact icon therefore keeps the original image.
		if (artefactImage == ImageHelper.getDefaultNodeImage()) {
			return image;
		}

		return artefactImage;
	}

	private static String findArtefactNodeGeneratorName(final Node underlyingNode) {
		String artefactGtorName = null;

		// The walk climbs parents while they are Nodes and stops at the first of the three
		// container types. Reaching a non-Node parent returns null.
		AbstractNode artefactAncestor = underlyingNode.getParent();
		while (artefactAncestor instanceof Node) {
			if (ArtefactModelFacade.TYPE_NAME.equals(((Node)artefactAncestor).getTypeName())) {
				artefactGtorName = CommonHelper.getParameterValueLiteral((Node)artefactAncestor, ArtefactModelFacade.PARAMETER_GENERATOR_NAME_NAME);
				break;
			} else 	if (ArtefactPlaceNeedFacade.TYPE_NAME.equals(((Node)artefactAncestor).getTypeName())) {
				artefactGtorName = CommonHelper.getParameterValueLiteral((Node)artefactAncestor, ArtefactPlaceNeedFacade.PARAMETER_GENERATOR_NAME_NAME);
				break;
			} else 	if (ArtefactCodeExtensionFacade.TYPE_NAME.equals(((Node)artefactAncestor).getTypeName())) {
				artefactGtorName = CommonHelper.getParameterValueLiteral((Node)artefactAncestor, ArtefactCodeExtensionFacade.PARAMETER_GENERATOR_NAME_NAME);
				break;
			}
			artefactAncestor = ((Node)artefactAncestor).getParent();
		}
		return artefactGtorName;
	}
}
