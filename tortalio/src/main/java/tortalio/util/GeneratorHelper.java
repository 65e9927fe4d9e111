/*
 * Static helpers for generators. They evaluate an expression with the shared Evaluator and require
 * exactly one result of an expected type, rethrowing evaluator failures as GeneratorException with
 * the generator node and the expression. They also group artefact nodes by name, read namespaced
 * parameters, and read or write key/value properties in a model's annotation string. Two factories
 * wrap an existing evaluator configuration and add one variable or one custom function in front of
 * its own. Each wrapper asks the wrapped configuration again on every call, so it always reflects
 * that configuration's current lists.
 */
package tortalio.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import tortalio.Engine;
import tortalio.exception.DefaultTkException;
import tortalio.exception.GeneratorException;
import tortalio.exception.ModelException;
import tortalio.facade.generator.GeneratorFacade;
import tortalio.facade.generator.IExtendedEvaluatorConfiguration;
import tortalio.language.Evaluator;
import tortalio.language.IEvaluatorConfiguration;
import tortalio.language.IFunction;
import tortalio.language.IFunctionContext;
import tortalio.language.IVariable;
import tortalio.model.AbstractNode;
import tortalio.model.Model;
import tortalio.model.Node;
import tortalio.model.ParameterValue;
import tortalio.optimize.IExplorationId;

public class GeneratorHelper {

	public final static String TORTALIO_NAMESPACE_URI = "tortalio";


	/**
	 * The result must be a one-item sequence whose item is an instance of returnClass; a two-item
	 * result fails with length 2. Only DefaultTkException is converted here, so a ModelException
	 * from execute passes through unchanged.
	 */
	public static <T> T evaluateSingleResultExpression(String expression, Class<T> returnClass, String nodeTypeName, String nodeParameterName,
			Model model, AbstractNode node, IEvaluatorConfiguration xpathConf, GeneratorFacade gtor, AbstractNode gtorNode,
			Map<String, String> namespaceUriByPrefix, IExplorationId explorationId) throws GeneratorException, ModelException {

		try {
			List<?> result = Evaluator.get().execute(expression, model, node, xpathConf, gtor, namespaceUriByPrefix, explorationId);
			if (result.size() != 1) {
				throw new DefaultTkException("Unexpected evaluation result sequence length: " + result.size() + ". 1-length sequence is expected");
			}
			if (!returnClass.isInstance(result.get(0))) {
				throw new DefaultTkException("The returned value type is not " + returnClass.getSimpleName() + ": " + result.get(0));
			}
			return returnClass.cast(result.get(0));

		} catch (DefaultTkException e) {
			// The original message is kept and the parameter name and expression are appended, so
			// the error points to the generator setting that failed.
			throw new GeneratorException(gtor, gtorNode, e.getMessage() + ", From evaluation of the " + nodeParameterName + " '" + expression + "'");
		}
	}

	/**
	 * Accepts either a plain String or a ParameterValue holding a String. Any other type, such as
	 * an Integer, ends in a GeneratorException that names the returned type.
	 */
	public static String evaluateStringOrAttributeExpression(String valueExpression, String typeName, String parameterName,
			Model srcModel, AbstractNode node, IEvaluatorConfiguration xpathConf, GeneratorFacade gtor, AbstractNode gtorNode,
			Map<String, String> namespaceUriByPrefix, IExplorationId explorationId)
			throws GeneratorException, ModelException {

		Object paramValue = evaluateSingleResultExpression(valueExpression, Object.class, typeName, parameterName,
				srcModel, node, xpathConf, gtor, gtorNode, namespaceUriByPrefix, explorationId);
		if (paramValue instanceof ParameterValue) {
			paramValue = ((ParameterValue) paramValue).getValue();
			// A ParameterValue with no value counts as an empty string rather than an error.
			if (paramValue == null) {
				paramValue = "";
			}
		}
		if (paramValue.getClass() != String.class) {
			throw new GeneratorException(gtor, gtorNode, "Unexpected value type returned by " + typeName + "." + parameterName
					+ " expression '" + valueExpression + "', string or attribute value expected. Returned value type: "
					+ paramValue.getClass().getSimpleName());
		}
		return (String) paramValue;
	}

	/**
	 * Builds a multimap. The list for a name is created and stored on first use, and later nodes
	 * are appended in call order, duplicates included.
	 */
	public static void updateArtefactNodeByName(Map<String, List<AbstractNode>> artefactNodeByName, String artefactName, AbstractNode artefactNode) {
		List<AbstractNode> namedNodes = artefactNodeByName.get(artefactName);
		if (namedNodes == null) {
			namedNodes = new ArrayList<>();
			artefactNodeByName.put(artefactName, namedNodes);
		}
		namedNodes.add(artefactNode);
	}

	/**
	 * Items are not trimmed. String.split drops trailing empty items, so "a,b," gives [a, b] while
	 * "a,,b" keeps an empty middle item. The returned list is fixed-size.
	 */
	public static List<String> splitPlaceQualifiersString(String placeQualifiers) {
		return Arrays.asList(placeQualifiers.split(","));
	}

	public static ParameterValue getNamespacedParameterValue(Node candidateNode, String namespaceUri, String parameterName) {
		// The key is the URI, a colon, then the name; TORTALIO_NAMESPACE_URI with "x" gives
		// "tortalio:x".
		return candidateNode.getParameterValue(namespaceUri + ":" + parameterName);
	}

	public static String getAnnotationPropertyValue(Model model, String propertyKey) {
		String annotation = model.getAnnotation();
		return CommonHelper.extractPropertyValue(annotation, propertyKey);
	}

	/**
	 * Reads the whole annotation, updates one property, then writes the whole annotation back.
	 */
	public static void setAnnotationPropertyValue(Model model, String propertyKey, String propertyValue) {
		String annotation = model.getAnnotation();
		annotation = CommonHelper.updatePropertiesStr(annotation, propertyKey, propertyValue);
		model.setAnnotation(annotation);
	}

	public static IExtendedEvaluatorConfiguration getEvalConfigWithNewVar(final IEvaluatorConfiguration evalConfig,
			final String varName, final List<?> varValue) {

		return new IExtendedEvaluatorConfiguration() {

			@Override
			public List<IFunction> getCustomFunctions() {
				return evalConfig.getCustomFunctions();
			}

			@Override
			public Engine getEngine() {
				return evalConfig.getEngine();
			}

			@Override
			public List<IVariable> getVariables() {
				// The list is rebuilt on each call, and the new variable is put at index 0, ahead
				// of every inherited one.
				List<IVariable> vars = new ArrayList<>();
				vars.addAll(evalConfig.getVariables());
				vars.add(0, new IVariable() {

					@Override
					public String getName() {
						return varName;
					}

					@Override
					public List<?> getValue() {
						return varValue;
					}
				});
				return vars;
			}
		};
	}

	public static IExtendedEvaluatorConfiguration getEvalConfigWithNewFunction(final IEvaluatorConfiguration evalConfig,
			final String namespaceURI, final String name, final String argumentNames, final String code) {
		return new IExtendedEvaluatorConfiguration() {

			@Override
			public List<IFunction> getCustomFunctions() {
				List<IFunction> fs = new ArrayList<>();
				fs.addAll(evalConfig.getCustomFunctions());
				// The new function is put at index 0, ahead of the inherited custom functions.
				fs.add(0, new IFunction() {

					@Override
					public List<?> call(IFunctionContext context, Map<String, String> namespaceUriByPrefix, List<List<?>> args)
							throws DefaultTkException, ModelException {
						// Argument variables are layered on the caller's current configuration,
						// not on evalConfig.
						IEvaluatorConfiguration evalConfigWithArguments = context.getConfiguration();

						if (!CommonHelper.isBlankValue(argumentNames)) {
							// The pattern allows one optional whitespace character on each side of
							// a comma, and the trim below removes any more. For example, "a,  b"
							// splits to "a" and " b", then becomes "b". The name count must equal
							// the argument count.
							String[] argNameTab = argumentNames.split("\\s?,\\s?");
							if (argNameTab.length != args.size()) {
								throw new DefaultTkException(argNameTab.length + " arguments expected: " + Arrays.asList(argNameTab));
							}
							int iArg = 0;
							for (String argName : argNameTab) {
								argName = argName.trim();
								if (argName.equals("")) {
									throw new DefaultTkException("Argument " + (iArg + 1) + ": Invalid name: '" + argName + "'");
								}
								// Each argument wraps the previous configuration, so for "x,y" the
								// variables end up as y, x, then the caller's own.
								evalConfigWithArguments = getEvalConfigWithNewVar(evalConfigWithArguments, argName, args.get(iArg));
								iArg++;
							}
						}

						// The function body runs against the context's model and context value,
						// with the arguments visible as variables.
						return context.getEvaluator().execute(code, context.getModel(),
								context.getContextValue(), evalConfigWithArguments, namespaceUriByPrefix, context.getExplorationId());
					}

					@Override
					public String getName() {
						return name;
					}

					@Override
					public String getNameSpaceURI() {
						return namespaceURI;
					}
				});
				return fs;
			}

			@Override
			public Engine getEngine() {
				return evalConfig.getEngine();
			}

			@Override
			public List<IVariable> getVariables() {
				return evalConfig.getVariables();
			}
		};
	}
}
