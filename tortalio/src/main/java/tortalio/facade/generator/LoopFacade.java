/*
 * Runs its artefact-like children once for each item of a sequence, where the sequence comes from
 * an expression stored as a parameter of the underlying node. execute first builds an extended
 * evaluator configuration, then evaluates the sequence against it. For each item it either reuses
 * that configuration or adds the item under the item variable name. It then calls every child with
 * that configuration. All iterations share one context, one artefact-node map and one generator,
 * and each child gets this facade as its parent facade.
 */
package tortalio.facade.generator;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import tortalio.exception.DefaultTkException;
import tortalio.exception.GeneratorException;
import tortalio.exception.ModelException;
import tortalio.language.Evaluator;
import tortalio.language.IEvaluatorConfiguration;
import tortalio.model.AbstractNode;
import tortalio.model.Model;
import tortalio.model.Node;
import tortalio.optimize.IExplorationId;
import tortalio.util.CommonHelper;
import tortalio.util.FacadeHelper;
import tortalio.util.GeneratorHelper;

public class LoopFacade
extends AbstractArtefactLikeContainerFacade
implements IArtefactLikeFacade, IExtendedEvaluatorConfigurationFacade {

	public static final String TYPE_NAME = FacadeHelper.getTypeName(LoopFacade.class);
	public static final String PARAMETER_SEQUENCE_EXPRESSION_NAME = "sequenceValueExpression";
	public static final String PARAMETER_ITEM_VAR_NAME = "itemVarName";
	/**
	 * Built over the same underlying node; getExtendedEvalConfig forwards to it, so this loop adds
	 * evaluator variables the same way NodeTypeFacade does.
	 */
	private ExtendedEvaluatorConfigurationFacade varContainer;

	public LoopFacade(Node underlyingNode) {
		super(underlyingNode);
		varContainer = new ExtendedEvaluatorConfigurationFacade(underlyingNode);
	}

	public String getSequenceExpression() {
		return getNodeParameterValue(PARAMETER_SEQUENCE_EXPRESSION_NAME);
	}

	public String getItemVarName() {
		return getNodeParameterValue(PARAMETER_ITEM_VAR_NAME);
	}

	@Override
	public IExtendedEvaluatorConfiguration getExtendedEvalConfig(Model srcModel,
			AbstractNode srcNode, IEvaluatorConfiguration evalConfig, GeneratorFacade gtor,
			Map<String, String> namespaceUriByPrefix, IExplorationId explorationId) throws GeneratorException, ModelException {
		return varContainer.getExtendedEvalConfig(srcModel, srcNode, evalConfig, gtor, namespaceUriByPrefix, explorationId);
	}

	/**
	 * Evaluates the sequence expression
	 * @param srcModel source model
	 * @param node source node
	 * @param xpathConfWithLocalVars evaluator configuration which includes local variables
	 * @param gtor generator
	 * @param namespaceUriByPrefix current declared namespaces
	 * @param explorationId exploration ID
	 * @return list of items
	 * @throws GeneratorException
	 * @throws ModelException
	 */
	private List<?> evaluateSequence(Model srcModel, AbstractNode node,
			IExtendedEvaluatorConfiguration xpathConfWithLocalVars, GeneratorFacade gtor, Map<String, String> namespaceUriByPrefix,
			IExplorationId explorationId)
	throws GeneratorException, ModelException {
		String expr = getSequenceExpression();
		try {
			// Runs against the configuration that already holds the loop's local variables, so the
			// sequence expression can refer to them.
			return Evaluator.get().execute(expr, srcModel, node, xpathConfWithLocalVars, gtor, namespaceUriByPrefix, explorationId);
		} catch (DefaultTkException e) {
			// Wraps the evaluator failure as a GeneratorException that keeps only its message and
			// points at this loop's node.
			throw new GeneratorException(gtor, underlyingNode, e.getMessage());
		}
	}

	@Override
	public void execute(Model srcModel, Node srcNode,
			NodeContainmentContext context, IEvaluatorConfiguration evalConfig,
			AbstractNode parentArtefactNode, Map<String,List<AbstractNode>> artefactNodesByQualifier,
			GeneratorFacade gtor, NodeContainmentContext childrenContext, AbstractArtefactLikeContainerFacade parentFacade,
			NodeTypeFacade nodeType, Map<String, String> namespaceUriByPrefix, IExplorationId explorationId)
			throws GeneratorException, ModelException {

		// The extended configuration must exist before the sequence is evaluated, and it is also
		// the base of every per-item configuration below.
		IExtendedEvaluatorConfiguration extendedEvalConfig = getExtendedEvalConfig(srcModel, srcNode, evalConfig, gtor, namespaceUriByPrefix, explorationId);
		List<?> sequence = evaluateSequence(srcModel, srcNode, extendedEvalConfig, gtor, namespaceUriByPrefix, explorationId);
		String itemVarName = getItemVarName();

		// An empty sequence means no child runs at all.
		for (Object item: sequence) {
			IEvaluatorConfiguration itemEvalConfig = null;
			// With a blank item variable name, no item is bound, and every pass hands the children
			// the same configuration; a three-item sequence then runs the children three times
			// with identical inputs.
			if (CommonHelper.isBlankValue(itemVarName)) {
				itemEvalConfig = extendedEvalConfig;
			} else {
				// The item is bound as a one-element list, beside the loop's local variables.
				itemEvalConfig = GeneratorHelper.getEvalConfigWithNewVar(extendedEvalConfig, itemVarName, Collections.singletonList(item));
			}
			// process the artefact-like children for this item
			for (IArtefactLikeFacade artefactLike: getArtefactLikes())
				artefactLike.execute(srcModel, srcNode, context, itemEvalConfig, parentArtefactNode, artefactNodesByQualifier, gtor, childrenContext, this, nodeType, namespaceUriByPrefix, explorationId);
		}
		
	}

}
