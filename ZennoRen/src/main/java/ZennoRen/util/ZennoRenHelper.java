package ZennoRen.util;

import ZennoRen.TTkNode;

import org.eclipse.emf.ecore.EObject;

import tortalio.model.AbstractNode;

/**
 * Keeps the engine's tree in step with the EMF model.
 */
public class ZennoRenHelper {

	/**
	 * After a tkNode list of the given object changes, the underlying node holds the same children
	 * in the same order.
	 */
	public static void updateUnderlyingLinksWithChildren(EObject ttkParent, AbstractNode underlyingParent) {
		underlyingParent.clearChildren();
		for (EObject child : ttkParent.eContents()) {
			if (child instanceof TTkNode) {
				((TTkNode) child).getUnderlyingNode().setParent(underlyingParent);
			}
		}
	}

}
