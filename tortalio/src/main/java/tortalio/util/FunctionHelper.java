/*
 * Bridges the expression evaluator and the Model Tree. The get methods run an expression through
 * IEvaluatorDelegate.execute and narrow its result list. booleanValue, numericValue and
 * stringValue convert a sequence of 0 or 1 item to a Boolean, Number or String, and the check and
 * cast helpers validate function arguments. The last two methods query the tree from a function
 * context: one collects declared namespace prefixes, the other layers declared functions onto the
 * evaluator configuration.
 */
package tortalio.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tortalio.Engine;
import tortalio.exception.DefaultTkException;
import tortalio.exception.ModelException;
import tortalio.facade.generator.FunctionFacade;
import tortalio.facade.generator.NamespaceFacade;
import tortalio.language.IEvaluatorConfiguration;
import tortalio.language.IEvaluatorDelegate;
import tortalio.language.IFunctionContext;
import tortalio.model.AbstractNode;
import tortalio.model.Model;
import tortalio.model.Node;
import tortalio.model.ParameterValue;
import tortalio.optimize.IExplorationId;

/**
 * Utility to work with functions, which require function evaluator,
 * such as employing XPATH, conditional and logical functions.
 */
public class FunctionHelper {

  public static List<?> getMany(IEvaluatorDelegate evaluator, IEvaluatorConfiguration config,
      Model model,
      AbstractNode contextValue, String xpath, Map<String, String> namespaceUriByPrefix,
      IExplorationId explorationId) throws DefaultTkException, ModelException {

    // Passes the arguments straight to the evaluator, in the evaluator's own parameter order, and
    // returns its list unchanged.
    return evaluator
        .execute(xpath, model, contextValue, config, namespaceUriByPrefix, explorationId);
  }

  public static Object getOneOrNull(IEvaluatorDelegate evaluator, IEvaluatorConfiguration config,
      Model model,
      AbstractNode contextValue, String xpath, Map<String, String> namespaceUriByPrefix,
      IExplorationId explorationId) throws DefaultTkException, ModelException {

    List<?> result = evaluator
        .execute(xpath, model, contextValue, config, namespaceUriByPrefix, explorationId);
    // More than one item is an error. An empty result becomes null, so a caller cannot tell it
    // apart from a single null item.
    if (result.size() > 1) {
      throw new DefaultTkException(
          "Internal result error: 0 or 1-length sequence expected: " + result);
    }
    if (result.size() == 0) {
      return null;
    }
    return result.get(0);
  }

  public static String getStringOrAttributeValue(IEvaluatorDelegate evaluator,
      IEvaluatorConfiguration config, Model model,
      AbstractNode contextValue, String xpath, Map<String, String> namespaceUriByPrefix,
      IExplorationId explorationId) throws DefaultTkException, ModelException {

    Object result = getOneOrNull(evaluator, config, model, contextValue, xpath,
        namespaceUriByPrefix, explorationId);
    // No item gives an empty string. A single item is converted by stringValue, so a
    // ParameterValue yields its literal and a Node yields an empty string.
    if (result == null) {
      return "";
    }
    return stringValue(Collections.singletonList(result));
  }

  @SuppressWarnings("unchecked")
  public static <T> T checkIsSingletonSequence(List<?> nodeSet, Class<T> clazz)
      throws DefaultTkException {
    // An empty sequence gives null. A single item must be an instance of clazz, so a null item
    // fails in cast, and that check covers the unchecked cast below.
    if (nodeSet.size() == 0) {
      return null;
    }
    if (nodeSet.size() > 1) {
      throw new DefaultTkException(
          "The size of the sequence is greater than 1, size: " + nodeSet.size());
    }

    Object node = cast(nodeSet.get(0), clazz);

    return (T) node;
  }

  public static <T> T cast(Object obj, Class<T> clazz)
      throws DefaultTkException {

    if (!clazz.isInstance(obj)) {
      throw new DefaultTkException(
          "This value type is not '" + clazz.getSimpleName() + "': '" + obj + "'");
    }

    return clazz.cast(obj);
  }

  /**
   * Checks singleton sequence of the node argument by its position and node
   * type name.
   * 
   * @param nodeTypeName
   *          {@link Node#getTypeName() Node Type Name}
   */
  public static Node checkSingletonNodeArgument(IFunctionContext context,
      List<List<?>> args, int argPos, String nodeTypeName)
      throws DefaultTkException {
    try {
      // argPos counts from zero but messages count from one, so a wrong type at argPos 0 is
      // reported as "Argument 1: ...". An empty argument returns null without the type check, and
      // an index outside args is not caught here.
      List<?> arg = args.get(argPos);

      Node node = checkIsSingletonSequence(arg, Node.class);
      if (node == null) {
        return null;
      }

      checkNodeTypeName(node, nodeTypeName);

      return node;
    } catch (DefaultTkException e) {
      throw new DefaultTkException("Argument " + (argPos + 1) + ": " + e.getMessage());
    }
  }

  /**
   * Checks {@link Node#getTypeName()} of the specified node.
   */
  public static void checkNodeTypeName(Node node, String nodeTypeName) throws DefaultTkException {
    if (!nodeTypeName.equals(node.getTypeName())) {
      throw new DefaultTkException("Unexpected '" + node.getTypeName()
          + "' node value. Only '" + nodeTypeName + "' node value is allowed.");
    }
  }

  /**
   * Implementation of function
   * http://www.w3.org/TR/xpath-functions-30/#func-boolean
   * 
   * @param sequence
   *          The sequence to check the boolean value of: nodes, parameter
   *          values, booleans or numbers
   */
  public static Boolean booleanValue(List<?> sequence)
      throws DefaultTkException {

    // An empty sequence is false. If the first item is null, a node or a parameter value, the
    // result is true whatever the length; otherwise exactly one item is required.
    if (sequence.size() == 0) {
      return Boolean.FALSE;
    }

    Object first = sequence.get(0);

    if (first == null) {
      return Boolean.TRUE;
    }

    if (first instanceof AbstractNode) {
      return Boolean.TRUE;
    }
    if (first instanceof ParameterValue) {
      return Boolean.TRUE;
    }

    if (sequence.size() == 1) {
      if (first instanceof Boolean) {
        return ((Boolean) first).booleanValue();
      }
      if (first instanceof Number) {
        Number n = (Number) first;
        // NaN and zero are false, including -0.0 since it compares equal to 0, while 0.5 gives
        // true. A single String or any other type reaches the final exception.
        if (n instanceof Double && Double.isNaN((Double) n)) {
          return Boolean.FALSE;
        }
        if (n instanceof Float && Float.isNaN((Float) n)) {
          return Boolean.FALSE;
        }
        if (n.doubleValue() == 0) {
          return Boolean.FALSE;
        }
        return Boolean.TRUE;
      }

    } else {
      throw new DefaultTkException(
          "Function 'booleanValue' unexpected 1st item of the multiple items sequence argument: "
              + first);
    }

    throw new DefaultTkException(
        "Function 'booleanValue' unexpected argument: " + first);
  }

  /**
   * Implementation of function number(xs:anySimpleType?) as (xs:double)
   * http://www.w3.org/TR/xpath-functions-30/#casting-to-numerics
   * 
   * @param sequence
   *          The sequence to take the numeric value from, a sequence: strings
   *          or numbers
   */
  public static Number numericValue(List<?> sequence)
      throws DefaultTkException {

    if (sequence.size() == 0) {
      return Double.NaN;
    }
    if (sequence.size() > 1) {
      throw new DefaultTkException(
          "Function 'numericValue' expects 0 or 1-length sequence as argument");
    }

    Object obj = sequence.get(0);

    if (obj == null) {
      return Double.NaN;
    }

    // A Number is returned as it is, so an Integer 3 stays an Integer rather than becoming a
    // double.
    if (obj instanceof Number) {
      return ((Number) obj);
    }

    // Any other item is cast to String. Double.valueOf accepts surrounding whitespace, so " 2.5 "
    // gives 2.5, while "abc" falls through to NaN.
    try {
      return Double.valueOf((String) obj);
    } catch (NumberFormatException e) {
      // if it cannot be converted to a double, NaN
    }

    return Double.NaN;
  }

  /**
   * Implementation of function string(xs:anySimpleType?) as (xs:string)
   * http://www.w3.org/TR/xpath-functions-30/#casting-to-string
   * 
   * @param sequence
   *          The sequence to take the string value from, a sequence: strings,
   *          numbers, date
   */
  public static String stringValue(List<?> sequence) throws DefaultTkException {

    // An empty sequence, a null item and a Node all give an empty string; a ParameterValue gives
    // its literal, or an empty string when that literal is null.
    if (sequence.size() == 0) {
      return "";
    }
    if (sequence.size() > 1) {
      throw new DefaultTkException(
          "Function 'stringValue' expects 0 or 1-length sequence as argument");
    }

    Object obj = sequence.get(0);

    if (obj == null) {
      return "";
    }

    if (obj instanceof String) {
      return (String) obj;
    }

    if (obj instanceof Node) {
      return "";
    }
    if (obj instanceof ParameterValue) {
      ParameterValue paramValue = ((ParameterValue) obj);
      String paramValueValue = paramValue.getValue();
      if (paramValueValue == null) {
        return "";
      }

      return paramValueValue;
    }

    // Anything else uses toString, so an Integer 5 gives "5" and a Double 2.0 gives "2.0".
    return obj.toString();
  }

  /**
   * Gathers namespaces from the tree by searching through all namespace nodes of
   * the Model Tree starting from the root.
   * 
   * @see NamespaceFacade#TYPE_NAME
   * @see #getExtendedEvalConfig(IFunctionContext)
   * @see IEvaluatorDelegate#execute(String, Model, AbstractNode, IEvaluatorConfiguration,
   *      Map, IExplorationId)
   */
  public static Map<String, String> getNamespaceUriByPrefix(IFunctionContext context)
      throws DefaultTkException {

    List<?> namespaceNodes;
    {
      // Every namespace node in the tree is matched from the context with an empty prefix map,
      // since the declared prefixes are what this query collects. The inner block keeps that map
      // apart from the result map of the same name.
      String xpath = "//" + NamespaceFacade.TYPE_NAME;
      Map<String, String> namespaceUriByPrefix = new HashMap<String, String>();
      namespaceNodes = context.getEvaluator().execute(xpath,
          context.getModel(), context.getContextValue(), context.getConfiguration(),
          namespaceUriByPrefix,
          context.getExplorationId());
    }
    // The engine is used only to format a failing node into the error message.
    Engine engine = context.getConfiguration().getEngine();

    Map<String, String> namespaceUriByPrefix = new HashMap<String, String>();

    for (Object obj : namespaceNodes) {
      Node namespaceNode = cast(obj, Node.class);
      assert NamespaceFacade.TYPE_NAME.equals(namespaceNode.getTypeName());

      String prefix = CommonHelper.getParameterValueLiteral(namespaceNode, NamespaceFacade.PARAMETER_PREFIX_NAME);
      String uri = CommonHelper.getParameterValueLiteral(namespaceNode, NamespaceFacade.PARAMETER_URI_NAME);

      // A missing or empty URI fails. The prefix is not checked, so a null prefix becomes a null
      // key, and a repeated prefix keeps the URI of the later node in result order.
      if (CommonHelper.isBlankValue(uri)) {
        throw new DefaultTkException(
            "Invalid namespace URI: " + engine.defaultFormat(namespaceNode));
      }

      namespaceUriByPrefix.put(prefix, uri);
    }

    return namespaceUriByPrefix;
  }

  /**
   * Gathers new functions declared in the Model Tree.
   * 
   * <p>If the context is a function node, the search goes through its preceding
   * sibling function nodes and the function nodes of the ancestors of its parent.
   * Otherwise, it goes through the child function nodes of the context and
   * the function nodes of its ancestors.
   * 
   * @see FunctionFacade#TYPE_NAME
   */
  public static IEvaluatorConfiguration getExtendedEvalConfig(IFunctionContext context)
      throws DefaultTkException {

    List<?> functionNodes;
    {
      // For a function node the query unions its preceding sibling functions with the function
      // children of its parent's ancestors, so a function sees neither itself nor its later
      // siblings. For any other context it unions the context's child functions with the function
      // children of every ancestor.
      String xpath = "if(self::" + FunctionFacade.TYPE_NAME
          + ") then preceding-sibling::" + FunctionFacade.TYPE_NAME
          + "|parent::node()/ancestor::node()/" + FunctionFacade.TYPE_NAME
          + " else child::" + FunctionFacade.TYPE_NAME
          + "|ancestor::node()/"
          + FunctionFacade.TYPE_NAME;
      Map<String, String> namespaceUriByPrefix = new HashMap<String, String>();
      functionNodes = context.getEvaluator().execute(xpath,
          context.getModel(), context.getContextValue(), context.getConfiguration(),
          namespaceUriByPrefix,
          context.getExplorationId());
    }
    Engine engine = context.getConfiguration().getEngine();

    // Starts from the context's configuration and chains one GeneratorHelper call per function,
    // each call taking the previous result; with no function nodes the original configuration is
    // returned.
    IEvaluatorConfiguration extendedEvalConfig = context.getConfiguration();

    for (Object obj : functionNodes) {
      // A plain cast, so a result that is not a Node throws ClassCastException rather than the
      // DefaultTkException that cast would raise.
      Node functionNode = (Node) obj;

      assert FunctionFacade.TYPE_NAME.equals(functionNode.getTypeName());

      String name = CommonHelper.getParameterValueLiteral(functionNode, FunctionFacade.PARAMETER_NAME_NAME);
      // Both the name and the namespace URI must be non-empty; the first node that fails stops the
      // whole extension with an error naming that node.
      if (CommonHelper.isBlankValue(name)) {
        throw new DefaultTkException(
            "Invalid function name: " + engine.defaultFormat(functionNode));
      }
      String namespaceUri = CommonHelper.getParameterValueLiteral(functionNode, FunctionFacade.PARAMETER_NAMESPACE_URI_NAME);
      if (CommonHelper.isBlankValue(namespaceUri)) {
        throw new DefaultTkException(
            "Invalid function namespace URI: " + engine.defaultFormat(functionNode));
      }

      extendedEvalConfig = GeneratorHelper.getEvalConfigWithNewFunction(
          extendedEvalConfig, namespaceUri, name,
          "", "");
    }

    return extendedEvalConfig;
  }

}
