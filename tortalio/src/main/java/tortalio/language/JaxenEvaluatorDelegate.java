/*
 * Evaluates XPath expressions over the tortalio model with Jaxen by presenting the model as an XML
 * tree: a Model is the document, each Node an element named by its type name, and each
 * ParameterValue an attribute of its node. execute builds a BaseXPath bound to the nested
 * navigator and attaches three contexts: a function context with the standard XPath functions plus
 * the configuration's custom ones, a namespace context from the prefix map and a variable context
 * from the configuration's variables. It then selects nodes from the given context node. Custom
 * functions are wrapped so that they receive the model, context, configuration and exploration id
 * of the current execute call.
 */
package tortalio.language;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jaxen.BaseXPath;
import org.jaxen.Context;
import org.jaxen.DefaultNavigator;
import org.jaxen.Function;
import org.jaxen.FunctionCallException;
import org.jaxen.FunctionContext;
import org.jaxen.JaxenException;
import org.jaxen.NamespaceContext;
import org.jaxen.SimpleNamespaceContext;
import org.jaxen.SimpleVariableContext;
import org.jaxen.UnsupportedAxisException;
import org.jaxen.VariableContext;
import org.jaxen.XPath;
import org.jaxen.XPathFunctionContext;
import org.jaxen.saxpath.SAXPathException;

import tortalio.exception.DefaultTkException;
import tortalio.exception.ModelException;
import tortalio.model.AbstractNode;
import tortalio.model.Model;
import tortalio.model.Node;
import tortalio.model.ParameterValue;
import tortalio.optimize.IExplorationId;

/**
 * IEvaluatorDelegate implementation based on Jaxen library.
 * 
 * @see Evaluator
 * @see IEvaluatorDelegate
 */
class JaxenEvaluatorDelegate implements IEvaluatorDelegate {
	 
	// navigator exposing the tortalio model to Jaxen as an XML tree
	private static class TortalioNavigator extends DefaultNavigator {
		private static final long serialVersionUID = 1L;

		/**
		 * A Model has no parameters, so the document's attribute axis is empty. Any other context
		 * is cast to Node and yields its parameter values, which isAttribute then recognises as
		 * attributes.
		 */
		public Iterator<?> getAttributeAxisIterator(Object context) throws UnsupportedAxisException {
			if(context instanceof Model){
				@SuppressWarnings("unchecked") // jaxen lacks generics
				Iterator<?> iterator = Collections.EMPTY_LIST.iterator();
				return iterator;
			} else {
				Node elt = (Node)context;
				List<ParameterValue> parameterValues = elt.getParameterValues();
				return parameterValues.iterator();
			}
		}

		public String getAttributeName(Object att) {
			ParameterValue parameterValue = (ParameterValue)att;
			return parameterValue.getName();
		}

		public String getAttributeNamespaceUri(Object att) {
			// tortalio has no namespaces
			return null;
		}

		public String getAttributeQName(Object att) {
			ParameterValue parameterValue = (ParameterValue)att;
			return parameterValue.getName();
		}

		public String getAttributeStringValue(Object att) {
			ParameterValue parameterValue = (ParameterValue)att;
			return parameterValue.getValue();
		}

		/**
		 * Both the document and elements reach this method, so the context is taken as an
		 * AbstractNode and its children list becomes the child axis.
		 */
		public Iterator<?> getChildAxisIterator(Object context) throws UnsupportedAxisException {
			AbstractNode node = (AbstractNode) context;
			List<Node> children = node.getChildren();
			return children.iterator();
		}

		public String getCommentStringValue(Object obj) {
			return null;
		}

		public String getElementName(Object obj) {
			Node elt = (Node) obj;
			return elt.getTypeName(); 
		}

		public String getElementNamespaceUri(Object obj) {
			// tortalio has no namespaces
			return null;
		}

		public String getElementQName(Object obj) {
			return getElementName(obj);
		}

		public String getElementStringValue(Object obj) {
			// tortalio nodes hold no text
			return "";
		}

		public String getNamespacePrefix(Object obj) {
			// tortalio has no namespaces
			return null;
		}

		public String getNamespaceStringValue(Object obj) {
			// tortalio has no namespaces
			return null;
		}

		public String getTextStringValue(Object obj) {
			return null;
		}

		public boolean isAttribute(Object obj) {
			return (obj instanceof ParameterValue);
		}

		public boolean isComment(Object obj) {
			return false;
		}

		public boolean isDocument(Object obj) {
			return (obj instanceof Model);
		}

		public boolean isElement(Object obj) {
			return (obj instanceof Node);
		}

		public boolean isNamespace(Object obj) {
			return false;
		}

		public boolean isProcessingInstruction(Object obj) {
			return false;
		}

		public boolean isText(Object obj) {
			return false;
		}

		/**
		 * Each parsed expression gets a fresh navigator; the navigator holds no state, so
		 * instances are interchangeable.
		 */
		public XPath parseXPath(String expression) throws SAXPathException {
			TortalioNavigator tortalioNavigator = new TortalioNavigator();
			return new BaseXPath(expression, tortalioNavigator);
		}

		/**
		 * Every element reaches its document through getModel, so absolute paths such as /x start
		 * from the node's Model.
		 */
		public Object getDocumentNode(Object context) {
			if(context instanceof Model){
				return context;
			}
			Node elt = (Node)context;
			return elt.getModel();
		}

		/**
		 * The document has no parent, which ends upward navigation. An attribute's parent is the
		 * node that owns the parameter, and an element's parent is whatever getParent returns.
		 */
		public Object getParentNode(Object context)	throws UnsupportedAxisException {
			if(context instanceof Model){
				return null;
			}
			if(context instanceof ParameterValue){
				return ((ParameterValue)context).getNode();
			}
			Node elt = (Node)context;
			return elt.getParent();
		}

		/**
		 * Wraps getParentNode as the zero-or-one item iterator that Jaxen expects for the parent
		 * axis.
		 */
		public Iterator<?> getParentAxisIterator(Object context) throws UnsupportedAxisException {
			Object parentNode = getParentNode(context);
			if(parentNode == null){
				// navigating upward from the root node reaches nowhere
				@SuppressWarnings("unchecked") // jaxen lacks generics
				Iterator<?> iterator = Collections.EMPTY_LIST.iterator();
				return iterator;
			} else {
				return Collections.singleton(parentNode).iterator();
			}
		}
	}

	@Override
	public void checkSyntax(String code, IEvaluatorConfiguration config, Map<String, String> namespaceUriByPrefix, IExplorationId explorationId)
			throws DefaultTkException {

		// Only the syntax is checked: the expression is parsed without a navigator, and the
		// configuration, namespace map and exploration id are not consulted, so unknown functions
		// or variables are not reported here.
		try {
			// parsing the expression reports syntax errors
			new BaseXPath(code, null);
		} catch (JaxenException e) {
			throw new DefaultTkException("XPath parsing error: "+e.getMessage());
		}
	}

	@Override
	public List<?> execute(String expression, Model model, AbstractNode contextValue, IEvaluatorConfiguration config, Map<String, String> namespaceUriByPrefix, IExplorationId explorationId)
			throws DefaultTkException {

		// Jaxen distinguishes the xpath expression and the navigator
		XPath jaxenXPath;
		try {
			TortalioNavigator navigator = new TortalioNavigator();
			jaxenXPath = new BaseXPath(expression, navigator);

			// The function context is rebuilt on each call because every wrapped custom function
			// captures this call's model, context node and exploration id.
			FunctionContext extFunction = getFunctionContext(config, this, model, contextValue, namespaceUriByPrefix, explorationId);
			jaxenXPath.setFunctionContext(extFunction);
			NamespaceContext nsCtx = getNamespaceContext(namespaceUriByPrefix);
			jaxenXPath.setNamespaceContext(nsCtx);
			VariableContext varCtx = getVariableContext(config);
			jaxenXPath.setVariableContext(varCtx);

			// selectNodes starts from contextValue, which the navigator must accept as a Model or
			// a Node. Elements in the result are tortalio Nodes, and attributes are
			// ParameterValues.
			@SuppressWarnings("unchecked")
			List<Object> result = jaxenXPath.selectNodes(contextValue);
			return result;
		} catch (JaxenException e) {
			// The simple class name keeps the kind of failure visible, for example
			// FunctionCallException when a custom function failed.
			throw new DefaultTkException("XPath evaluation error: "+e.getClass().getSimpleName()+":"+e.getMessage());
		}
	}

	/**
	 * Copies each configured variable into a fresh context under its name with no namespace,
	 * passing the value list through as it stands.
	 */
	private static VariableContext getVariableContext(IEvaluatorConfiguration config) {
		SimpleVariableContext variableContext = new SimpleVariableContext();
		for (IVariable var : config.getVariables()) {
			variableContext.setVariableValue(var.getName(), var.getValue());
		}
		return variableContext;
	}

	private static NamespaceContext getNamespaceContext(Map<String, String> namespaceUriByPrefix) throws DefaultTkException {
		SimpleNamespaceContext namespaceContext = new SimpleNamespaceContext();
		// A null map yields an empty context, so any prefixed name in the expression has no
		// mapping to resolve against.
		if(namespaceUriByPrefix == null){
			return namespaceContext;
		}
		for(Map.Entry<String,String> entry : namespaceUriByPrefix.entrySet()){
			namespaceContext.addNamespace(entry.getKey(), entry.getValue());
		}
		return namespaceContext;
	}

	private static FunctionContext getFunctionContext(IEvaluatorConfiguration config, IEvaluatorDelegate evaluator, Model model, AbstractNode contextValue, Map<String,String> namespaceUriByPrefix, IExplorationId explorationId) {
		// XPathFunctionContext starts with the standard XPath functions, and each custom function
		// is added under its own namespace URI and name. A call such as p:f() therefore needs p
		// mapped to that URI in the namespace map.
		XPathFunctionContext context = new XPathFunctionContext();
		for (IFunction func : config.getCustomFunctions()) {
			Function jaxenFunc = toJaxenFunction(func, config, evaluator, model, contextValue, namespaceUriByPrefix, explorationId);
            context.registerFunction(func.getNameSpaceURI(), func.getName(), jaxenFunc);
		}
		return context;
	}

	private static Function toJaxenFunction(final IFunction func, final IEvaluatorConfiguration config, final IEvaluatorDelegate evaluator, final Model model, final AbstractNode contextValue, final Map<String,String> namespaceUriByPrefix, final IExplorationId explorationId) {
		return new Function() {
			@SuppressWarnings("unchecked")
			public Object call(Context jaxenContext, @SuppressWarnings("rawtypes") List args) throws FunctionCallException {
				// The function context reports the model and context node captured from execute,
				// not the node Jaxen is currently visiting inside the expression.
				IFunctionContext context = new IFunctionContext() {
					@Override public Model getModel() {return model;}
					@Override public AbstractNode getContextValue() {return contextValue;}
					@Override public IEvaluatorDelegate getEvaluator() {return evaluator;}
					@Override public IEvaluatorConfiguration getConfiguration() {return config;}
					@Override public IExplorationId getExplorationId() {return explorationId;}
				};
				// Jaxen passes node-set arguments as lists and strings, numbers and booleans as
				// plain objects. Every argument is turned into a list so the function sees one
				// shape; for example f(/a, 'x') gives [[nodes of /a], ["x"]].
				List<List<?>> normalizedArgs = new ArrayList<>(); 
				for(Object arg: args){
					if(arg instanceof List){
						normalizedArgs.add((List<?>)arg);
					} else {
						normalizedArgs.add(Collections.singletonList(arg));
					}
				}
				// Tortalio's checked exceptions become FunctionCallException, a JaxenException.
				// execute then rethrows it as DefaultTkException, with the class name in the
				// message.
				try {
					return func.call(context, namespaceUriByPrefix, normalizedArgs);
				} catch (DefaultTkException e) {
					throw new FunctionCallException("Function '"+func.getName()+"', " +e.getMessage());
				} catch (ModelException e) {
					throw new FunctionCallException("Function '"+func.getName()+"', " +e.getMessage());
				}
			}
		};
	}
}
