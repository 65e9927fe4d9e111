/*
 * Implements the resolve-artefact-place function: given one artefact place need node, it collects
 * the nodes that artefact place providers put into that place. call checks the argument and starts
 * resolveArtefactPlace, which finds the providers aimed at the place through
 * getReferencingArtefactPlaceProviders, then looks up each provider's artefacts through
 * getProvidedArtefacts. When an artefact is itself a place need, resolveArtefactPlace recurses
 * into it. One visited list is shared by the whole recursion and stops cycles.
 */
package tortalio.function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import tortalio.exception.DefaultTkException;
import tortalio.exception.ModelException;
import tortalio.facade.generator.ArtefactPlaceNeedFacade;
import tortalio.facade.generator.ArtefactPlaceProviderFacade;
import tortalio.facade.generator.ContentTypeFacade;
import tortalio.facade.generator.NodeTypeFacade;
import tortalio.language.IEvaluatorConfiguration;
import tortalio.language.IEvaluatorDelegate;
import tortalio.language.IFunction;
import tortalio.language.IFunctionContext;
import tortalio.model.AbstractNode;
import tortalio.model.Model;
import tortalio.model.Node;
import tortalio.optimize.IExplorationId;
import tortalio.util.FunctionHelper;
import tortalio.util.GeneratorHelper;

public class ResolveArtefactPlaceFunction implements IFunction {
    @Override
    public List<?> call(IFunctionContext context, Map<String, String> namespaceUriByPrefix, List<List<?>> args) throws DefaultTkException, ModelException {
        if (args.size() != 1) {
            throw new DefaultTkException("1 argument expected, arguments count: " + args.size());
        }
        Node artefactPlaceNode = FunctionHelper.checkSingletonNodeArgument(context, args, 0, ArtefactPlaceNeedFacade.TYPE_NAME);
        // A null node stands for an empty argument sequence, which is rejected here.
        if (artefactPlaceNode == null) {
            throw new DefaultTkException("Unexpected empty sequence. 1-length sequence expected");
        }

        // A fresh visited list is made for each call, so cycle detection covers only this one
        // resolution.
        return resolveArtefactPlace(context.getEvaluator(), context.getConfiguration(), context.getModel(), artefactPlaceNode, new ArrayList<Node>(), namespaceUriByPrefix, context.getExplorationId());
    }

    private List<Node> resolveArtefactPlace(IEvaluatorDelegate evaluator, IEvaluatorConfiguration config, Model model, Node artefactPlaceNode, List<Node> visitedArtefactPlaces, Map<String, String> namespaceUriByPrefix, IExplorationId explorationId) throws DefaultTkException, ModelException {
        // Membership uses Node.equals. A place already seen in this resolution yields nothing, so
        // a need that provides itself, directly or through other places, ends the recursion
        // instead of looping.
        if (visitedArtefactPlaces.contains(artefactPlaceNode)) {
            return Collections.<Node>emptyList();
        }
        // The place is marked before its identifier is checked, so a place with an empty
        // identifier is not visited twice either.
        visitedArtefactPlaces.add(artefactPlaceNode);

        List<Node> resolvedContainers = new ArrayList<>();
        String artefactPlaceId = FunctionHelper.getStringOrAttributeValue(evaluator,config, model, artefactPlaceNode, "@identifier", namespaceUriByPrefix, explorationId);
        // Without an identifier no provider's target can match the place, so nothing resolves.
        if (artefactPlaceId.equals("")) {
            return Collections.<Node>emptyList();
        }
        List<?> referencingArtefactPlaceProviders = getReferencingArtefactPlaceProviders(evaluator, config, model, artefactPlaceNode, artefactPlaceId, namespaceUriByPrefix, explorationId);
        for (Object obj: referencingArtefactPlaceProviders) {
            Node artefactPlaceProviderNode = (Node) obj;
            String providedArtefactName = FunctionHelper.getStringOrAttributeValue(evaluator, config, model, artefactPlaceProviderNode, "@artefact", namespaceUriByPrefix, explorationId);
            // A provider that names no artefact contributes nothing.
            if (providedArtefactName.equals("")) {
                continue;
            }
            List<Node> providedArtefacts = getProvidedArtefacts(evaluator, config, model, artefactPlaceProviderNode, providedArtefactName, namespaceUriByPrefix, explorationId);
            for (Node providedArtefact: providedArtefacts) {
                if (providedArtefact == null) {
                    continue;
                }
                // A provided artefact that is itself a place need is expanded instead of added, so
                // only final containers reach the result. For example, need A provided by need B,
                // and B provided by node N, gives [N] for A.
                if (providedArtefact.getTypeName().equals(ArtefactPlaceNeedFacade.TYPE_NAME)) {
                    resolvedContainers.addAll(resolveArtefactPlace(evaluator, config, model, providedArtefact, visitedArtefactPlaces, namespaceUriByPrefix, explorationId));
                } else {
                    resolvedContainers.add(providedArtefact);
                }
            }
        }

        return resolvedContainers;
    }

    /**
     * Searches every descendant of the node type enclosing the provider for nodes whose
     * comma-separated placeQualifiers include the artefact name. XPath = is true when any split
     * part matches, so placeQualifiers "x,y" matches artefact "x".
     */
    private List<Node> getProvidedArtefacts(IEvaluatorDelegate evaluator, IEvaluatorConfiguration config, Model model, AbstractNode context, String providedArtefactName, Map<String, String> namespaceUriByPrefix, IExplorationId explorationId) throws DefaultTkException, ModelException {
        // apostrophes are doubled so the value stays inside the XPath string literal
        String xpath = "ancestor::" + NodeTypeFacade.TYPE_NAME + "/descendant::node()" +
                "[tk:string-split(@placeQualifiers, ',') = '" + providedArtefactName.replace("'", "''") + "']";
        return (List<Node>) FunctionHelper.getMany(evaluator, config, model, context, xpath, namespaceUriByPrefix, explorationId);
    }

    /**
     * Providers are looked up across the whole model, not only near the place. A provider matches
     * when its parent content type has the same name as the node type enclosing the place and its
     * target equals the place identifier.
     */
    private List<?> getReferencingArtefactPlaceProviders(IEvaluatorDelegate evaluator, IEvaluatorConfiguration config, Model model, AbstractNode contextNode, String containerArtefactName, Map<String, String> namespaceUriByPrefix, IExplorationId explorationId) throws DefaultTkException, ModelException {
        String xpath = "ancestor::" + NodeTypeFacade.TYPE_NAME + "/@name";
        // The enclosing node type's name restricts providers to content types of that same type.
        String ancestorNodeTypeName = FunctionHelper.getStringOrAttributeValue(evaluator,config, model, contextNode, xpath, namespaceUriByPrefix, explorationId);
        xpath = "//" + ArtefactPlaceProviderFacade.TYPE_NAME
                + "[" + "parent::" + ContentTypeFacade.TYPE_NAME + "/@name"
                + "='" + ancestorNodeTypeName.replace("'", "''") + "'" + " and @target='" + containerArtefactName.replace("'", "''") + "'"
                + "]";

        return FunctionHelper.getMany(evaluator, config, model, contextNode, xpath, namespaceUriByPrefix, explorationId);
    }

    @Override
    public String getName() {
        return "resolve-artefact-place";
    }

    @Override
    public String getNameSpaceURI() {
        return GeneratorHelper.TORTALIO_NAMESPACE_URI;
    }
}
