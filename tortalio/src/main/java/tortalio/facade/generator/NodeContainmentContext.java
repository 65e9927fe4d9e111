package tortalio.facade.generator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tortalio.model.AbstractNode;

/**
 * Represents the context of a containment chain (hierarchy of artefacts). That is, the group of
 * nodes which belong each another, through the ArtefactPlace elements.
 * 
 * This context allows a given ArtefactPlace to be accessed from an external node
 */
public class NodeContainmentContext {
	
	/**
	 * Association between a ContentType/targetPlaceName and an ArtefactPlace
	 */
	class PlaceProvidingId {
		
		/**
		 * Both names must be non-null, since equals and hashCode dereference them.
		 */
		String contentTypeName;
		String targetPlaceName;
		
		public PlaceProvidingId(String contentTypeName, String targetName) {
			this.contentTypeName = contentTypeName;
			this.targetPlaceName = targetName;
		}
		
		@Override
		public boolean equals(Object obj) {
			if (obj instanceof PlaceProvidingId) {
				PlaceProvidingId other = (PlaceProvidingId) obj;
				if (contentTypeName.equals(other.contentTypeName)
					&& targetPlaceName.equals(other.targetPlaceName)) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
		
		@Override
		public int hashCode() {
			// Consistent with equals: equal pairs have equal name hashes, and therefore equal
			// sums.
			return contentTypeName.hashCode() + targetPlaceName.hashCode();
		}
		
	}
	
	private Map<PlaceProvidingId, List<AbstractNode>> providedPlaceNodes = new HashMap<>();
	
	/**
	 * Registers the artefact place
	 * @param contentTypeName name of the containing content type
	 * @param targetName target name
	 * @param artefactNodes artefact node
	 */
	public void providePlace(String contentTypeName, String targetName, List<AbstractNode> artefactNodes) {
		// Registering the same content type and target again replaces the previously stored list.
		this.providedPlaceNodes.put(new PlaceProvidingId(contentTypeName, targetName), artefactNodes);
	}
	
	/**
	 * Returns a provided artefact place
	 * @param contentTypeName name of the provided content type name
	 * @param targetPlaceName name of the provided target place name
	 * @return nodes associated with the provided content type/target place
	 */
	public List<AbstractNode> getProvidedPlace(String contentTypeName, String targetPlaceName) {
		// Returns null when nothing was provided for this content type/target pair.
		return this.providedPlaceNodes.get(new PlaceProvidingId(contentTypeName, targetPlaceName));
	}

}
