package tortalio.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.transform.sax.SAXSource;

import net.sf.saxon.Configuration;
import net.sf.saxon.expr.XPathContext;
import net.sf.saxon.lib.AugmentedSource;
import net.sf.saxon.lib.ExtensionFunctionCall;
import net.sf.saxon.lib.ExtensionFunctionDefinition;
import net.sf.saxon.om.Axis;
import net.sf.saxon.om.Item;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.om.SequenceIterator;
import net.sf.saxon.om.StructuredQName;
import net.sf.saxon.om.ValueRepresentation;
import net.sf.saxon.pattern.NodeKindTest;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.tree.iter.SingletonIterator;
import net.sf.saxon.type.Type;
import net.sf.saxon.value.AtomicValue;
import net.sf.saxon.value.BooleanValue;
import net.sf.saxon.value.DecimalValue;
import net.sf.saxon.value.DoubleValue;
import net.sf.saxon.value.EmptySequence;
import net.sf.saxon.value.FloatValue;
import net.sf.saxon.value.Int64Value;
import net.sf.saxon.value.IntegerValue;
import net.sf.saxon.value.SequenceExtent;
import net.sf.saxon.value.SequenceType;
import net.sf.saxon.value.StringValue;
import net.sf.saxon.value.Value;
import net.sf.saxon.value.Whitespace;

import org.xml.sax.InputSource;

import tortalio.Serializer;
import tortalio.exception.DefaultTkException;
import tortalio.exception.ModelException;
import tortalio.language.IEvaluatorConfiguration;
import tortalio.language.IEvaluatorDelegate;
import tortalio.language.IFunction;
import tortalio.language.IFunctionContext;
import tortalio.model.AbstractNode;
import tortalio.model.Model;
import tortalio.model.Node;
import tortalio.model.ParameterValue;
import tortalio.optimize.IExplorationId;

/**
 * Helper class used for the execution of expressions written in the XPath language.
 * Uses the Saxon XML library in order to evaluate XPath expressions and deal with XML documents.
 */
public class LanguageHelper {

	/**
	 * Serializes a Tortalio model into a byte stream.
	 * Returns the associated input stream (read mode).
	 */
	public static InputStream getInputStream(Model zennoRen)
			throws DefaultTkException {
		// Everything is held in memory. The returned stream needs no closing and can be read only
		// once.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Serializer.saveXMLRepresentation(zennoRen, out);
		return new ByteArrayInputStream(out.toByteArray());
	}

	/**
	 * Transforms a list of Tortalio objects into an equivalent Saxon
	 * representation for this objects. <tt>saxonDoc</tt> is a counterpart
	 * document for this list of Tortalio objects (i.e. equivalent Saxon tree).
	 */
	@SuppressWarnings("unchecked")
	public static ValueRepresentation tortalioToSaxon(List<?> tkValue, NodeInfo saxonDoc)
			throws DefaultTkException {
		// An empty list maps to the empty sequence, and a single element maps to a lone item
		// rather than a one-item sequence.
		if (tkValue.size() == 0) {
			return EmptySequence.getInstance();
		} else if (tkValue.size() == 1) {
			Object item = tkValue.get(0);
			// A null item stands for the whole document, the inverse of saxonToTortalio mapping
			// the document node to a null entry.
			if (item == null) {
				return saxonDoc;
			} else if (item instanceof AbstractNode) {
				AbstractNode tkNode = (AbstractNode) item;
				// Locating the Saxon node corresponding to the Tortalio node
				return locateSaxonCounterpart(tkNode, saxonDoc);
			} else if (item instanceof ParameterValue) {
				ParameterValue pv = (ParameterValue) item;

				// Locating the parameter name in the Saxon node
				String paramName = pv.getName();
				Node tkEltNode = pv.getNode();
				NodeInfo saxonNode = locateSaxonCounterpart(tkEltNode, saxonDoc);
				// A parameter value is found as the attribute of its element whose local name
				// equals the parameter name. If no such attribute exists, an AssertionError is
				// thrown.
				AxisIterator it = saxonNode.iterateAxis(Axis.ATTRIBUTE);
				NodeInfo saxonAtt = it.next();
				while (saxonAtt != null) {
					assert saxonAtt.getNodeKind() == Type.ATTRIBUTE;
					if (saxonAtt.getLocalPart().equals(paramName)) return saxonAtt;
					saxonAtt = it.next();
				}
				throw new AssertionError();
			}
			
			// If we end up here: simple java object
			return javaToSaxonAtomic(item);
		} else {
			assert tkValue.size() > 0;
			List<Item> saxonItems = new ArrayList<Item>();
			// Each item is converted on its own as a singleton. The cast holds because a singleton
			// conversion yields one node or atomic value, never a sequence.
			for (Object tkItem : tkValue) {
				Item saxonItem = (Item) tortalioToSaxon(
						Collections.singletonList(tkItem), saxonDoc);
				saxonItems.add(saxonItem);
			}
			return new SequenceExtent(saxonItems);
		}
	}

	/**
	 * Transforms a Saxon representation for a Tortalio object into the
	 * corresponding Tortalio object. <tt>zennoRen</tt> is the Tortalio model
	 * whose Saxon tree the representation comes from.
	 */
	@SuppressWarnings("unchecked")
	public static List<?> saxonToTortalio(ValueRepresentation saxonValue, Model zennoRen) {
		if (saxonValue instanceof EmptySequence) {
			return Collections.EMPTY_LIST;
		} else if (saxonValue instanceof AtomicValue) {
			AtomicValue atomicValue = (AtomicValue) saxonValue;
			Object javaValue = saxonToJavaAtomic(atomicValue);
			return Collections.singletonList(javaValue);
		} else if (saxonValue instanceof NodeInfo) {
			NodeInfo saxonNode = (NodeInfo) saxonValue;
			if (saxonNode.getNodeKind() == Type.DOCUMENT) {
				return Collections.singletonList(null);
			} else if (saxonNode.getNodeKind() == Type.ELEMENT) {
				AbstractNode tkANode = locateTortalioCounterpart(saxonNode, zennoRen);
				return Collections.singletonList(tkANode);
			} else {
				assert saxonNode.getNodeKind() == Type.ATTRIBUTE;
				NodeInfo saxonParent = saxonNode.getParent();
				Node tkNode = (Node) locateTortalioCounterpart(saxonParent, zennoRen);
				String paramName = saxonNode.getLocalPart();
				ParameterValue pv = tkNode.getParameterValue(paramName);
				return Collections.singletonList(pv);
			}
		} else {
			List<Object> list = new ArrayList<Object>();
			try {
				SequenceIterator it = ((Value) saxonValue).iterate();
				Item saxonItem = it.next();
				while (saxonItem != null) {
					List<?> singletonList = saxonToTortalio(saxonItem, zennoRen);
					// Every single item maps to exactly one Tortalio object, including a null
					// entry for the document node.
					assert singletonList.size() == 1;
					list.add(singletonList.get(0));
					saxonItem = it.next();
				}
			} catch (XPathException e) {
				throw new AssertionError(e);
			}

			return list;
		}
	}

	/**
	 * Converts a Saxon atomic value into a Java object.
	 */
	public static Object saxonToJavaAtomic(AtomicValue xpathValue) {
		if (xpathValue instanceof StringValue) {
			return xpathValue.getStringValue();
		} else if (xpathValue instanceof IntegerValue) {
			// Integers always become BigInteger, whatever their magnitude.
			return ((IntegerValue) xpathValue).asBigInteger();
		} else if (xpathValue instanceof DoubleValue) {
			return ((DoubleValue) xpathValue).getDoubleValue();
		} else if (xpathValue instanceof FloatValue) {
			return ((FloatValue) xpathValue).getFloatValue();
		} else if (xpathValue instanceof BooleanValue) {
			return ((BooleanValue) xpathValue).getBooleanValue();
		} else if (xpathValue instanceof DecimalValue) {
			return ((DecimalValue) xpathValue).getDecimalValue();
		}
		// Default (e.g. time values)
		return xpathValue.getStringValue();
	}

	/**
	 * Converts a Java object result of an XPath expression evaluation into a
	 * Saxon atomic value.
	 * 
	 * @throws DefaultTkException
	 *             If type conversion fails
	 */
	public static AtomicValue javaToSaxonAtomic(Object javaValue) throws DefaultTkException {
		if (javaValue instanceof String) {
			return new StringValue((String) javaValue);
		} else if (javaValue instanceof Integer || javaValue instanceof Long) {
			return Int64Value.makeIntegerValue(((Number) javaValue).longValue());
		} else if (javaValue instanceof BigInteger) {
			return IntegerValue.makeIntegerValue((BigInteger) javaValue);
		} else if (javaValue instanceof Double) {
			return new DoubleValue((Double) javaValue);
		} else if (javaValue instanceof Float) {
			return new FloatValue((Float) javaValue);
		} else if (javaValue instanceof BigDecimal) {
			return new DecimalValue((BigDecimal) javaValue);
		} else if (javaValue instanceof Number) {
			return new DoubleValue(((Number) javaValue).doubleValue());
		} else if (javaValue instanceof Boolean) {
			return BooleanValue.get((Boolean) javaValue);
		}
		throw new DefaultTkException("Unhandled java type: " + javaValue.getClass());
	}

	/**
	 * Locates the Tortalio node that corresponds to a Saxon document element.
	 * The Tortalio model given must be the counterpart of the Saxon document
	 * to which the element belongs.
	 */
	public static AbstractNode locateTortalioCounterpart(NodeInfo saxonElementNode, Model zennoRen) {
		assert saxonElementNode.getNodeKind() == Type.ELEMENT;

		List<Integer> positionBasedPath = new ArrayList<Integer>();

		NodeInfo saxonChild = saxonElementNode;
		// Stops below the document node, so the root element maps to the model itself and an
		// element directly under the root element yields a one-step path.
		while (saxonChild.getParent().getNodeKind() != Type.DOCUMENT) {
			NodeInfo saxonParent = saxonChild.getParent();
			int childPosition = 0;
			boolean positionFound = false;
			// Only element siblings are counted, which keeps positions aligned with the Tortalio
			// children list even when text or comment nodes sit between elements.
			AxisIterator childrenIterator = saxonParent.iterateAxis(Axis.CHILD,
					NodeKindTest.makeNodeKindTest(Type.ELEMENT));
			NodeInfo current = childrenIterator.next();
			while (current != null) {
				if (current.equals(saxonChild)) {
					positionFound = true;
					break;
				}
				childPosition++;
				current = childrenIterator.next();
			}
			assert positionFound;
			positionBasedPath.add(0, childPosition);
			saxonChild = saxonParent;
		}

		AbstractNode tkNode = zennoRen;
		for (int pos : positionBasedPath) {
			tkNode = tkNode.getChildren().get(pos);
		}
		return tkNode;
	}

	/**
	 * Locates the Saxon element that corresponds to a Tortalio model's node. The
	 * document root (Saxon document node) is given (it must be the counterpart
	 * for the Tortalio document).
	 */
	public static NodeInfo locateSaxonCounterpart(AbstractNode tkNode, NodeInfo saxonDoc)
			throws DefaultTkException {
		assert saxonDoc.getNodeKind() == Type.DOCUMENT;

		List<Integer> positionBasedPath = new ArrayList<Integer>();
		AbstractNode tkChild = tkNode;
		// The model itself maps to the root element and adds no step. The path is built leaf-first
		// and prepended, so it ends up ordered from the root downwards.
		while ( ! (tkChild instanceof Model)) {
			AbstractNode tkParent = ((Node) tkChild).getParent();
			int childPosition = tkParent.getChildren().indexOf(tkChild);
			assert childPosition != -1;
			positionBasedPath.add(0, childPosition);
			tkChild = tkParent;
		}

		NodeInfo saxonRootElt = saxonDoc.iterateAxis(Axis.CHILD,
				NodeKindTest.makeNodeKindTest(Type.ELEMENT)).next();
		NodeInfo saxonNode = saxonRootElt;
		// Walks down from the root element, advancing pos + 1 times among element children only,
		// so a path of [2, 0] selects the third element child of the root element and then that
		// element's first element child. The Tortalio children must be serialized as element
		// children in the same order.
		for (int pos : positionBasedPath) {
			AxisIterator it = saxonNode.iterateAxis(Axis.CHILD, NodeKindTest.makeNodeKindTest(Type.ELEMENT));
			for (int i = 0; i < pos + 1; i++) saxonNode = it.next();
		}
		return saxonNode;
	}

	/**
	 * Declare the evaluator custom functions, in order to allow Saxon to use the
	 * functions during expression compilation and evaluation.
	 */
	public static void declareFunctions(final IEvaluatorDelegate evaluator,
			Configuration saxonConfig, final IEvaluatorConfiguration config,
			final Model zennoRen, final AbstractNode contextValue, final NodeInfo saxonDoc,
			final Map<String, String> namespaceUriByPrefix, final IExplorationId explorationId) {

		// One context object is shared by every call of every registered function, so all calls
		// see the same model, context value and exploration id.
		final IFunctionContext tkContext = new IFunctionContext() {
			@Override
			public IEvaluatorDelegate getEvaluator() {
				return evaluator;
			}

			@Override
			public IEvaluatorConfiguration getConfiguration() {
				return config;
			}

			@Override
			public AbstractNode getContextValue() {
				return contextValue;
			}

			@Override
			public Model getModel() {
				return zennoRen;
			}

			@Override
			public IExplorationId getExplorationId() {
				return explorationId;
			}
		};

		List<IFunction> customFunctions = config.getCustomFunctions();
		for (final IFunction func : customFunctions) {
			ExtensionFunctionDefinition saxonFunc = new ExtensionFunctionDefinition() {
				private static final long serialVersionUID = 1L;

				@Override
				public ExtensionFunctionCall makeCallExpression() {
					return new ExtensionFunctionCall() {
						private static final long serialVersionUID = 1L;

						@Override
						public SequenceIterator call(
								SequenceIterator[] saxonArguments, XPathContext saxonContext)
								throws XPathException {
							List<List<?>> tkArguments = new ArrayList<List<?>>();
							// Each XPath argument becomes one list, which is empty when the
							// argument is an empty sequence. The argument order is kept.
							for (SequenceIterator saxonArg : saxonArguments) {
								List<Object> tkArg = new ArrayList<Object>();
								Item saxonArgItem = saxonArg.next();
								while (saxonArgItem != null) {
									List<?> tkArgItemSingleton = saxonToTortalio(saxonArgItem, zennoRen);
									assert tkArgItemSingleton.size() == 1;
									tkArg.add(tkArgItemSingleton.get(0));
									saxonArgItem = saxonArg.next();
								}
								tkArguments.add(tkArg);
							}
							List<?> tkResult;
							try {
								// Tortalio exceptions are rethrown as XPathException, prefixed
								// with the function name, so that they surface as evaluation
								// errors.
								tkResult = func.call(tkContext, namespaceUriByPrefix, tkArguments);
							} catch (DefaultTkException e) {
								throw new XPathException("Function '" + func.getName()
										+ "', " + e.getMessage());
							} catch (ModelException e) {
								throw new XPathException("Function '" + func.getName()
										+ "', " + e.getMessage());
							}

							ValueRepresentation saxonResult;
							try {
								saxonResult = tortalioToSaxon(tkResult, saxonDoc);
							} catch (DefaultTkException e) {
								throw new XPathException("Function '" + func.getName()
										+ "', " + e.getMessage());
							}

							// A single node is a NodeInfo rather than a Value, so it needs its own
							// singleton iterator. The empty sequence, sequences and atomic values
							// can be iterated directly.
							if (saxonResult instanceof Value) {
								return ((Value) saxonResult).iterate();
							} else {
								return SingletonIterator
										.makeIterator((NodeInfo) saxonResult);
							}

						}

					};
				}

				@Override
				public SequenceType getResultType(SequenceType[] suppliedArgumentTypes) {
					return SequenceType.ANY_SEQUENCE;
				}

				@Override
				public int getMinimumNumberOfArguments() {
					// Any arity from 0 to 1000 is accepted under the same name.
					return 0;
				}

				@Override
				public StructuredQName getFunctionQName() {
					// The prefix is empty, so the function is identified only by its namespace URI
					// and local name.
					return new StructuredQName("", func
							.getNameSpaceURI(), func.getName());
				}

				@Override
				public SequenceType[] getArgumentTypes() {
					return new SequenceType[] {
							SequenceType.ANY_SEQUENCE,
					};
				}

				@Override
				public int getMaximumNumberOfArguments() {
					return 1000;
				}
			};

			saxonConfig.registerExtensionFunction(saxonFunc);
		}
	}

	/**
	 * Serializes the Tortalio model into a byte stream.
	 * Returns the corresponding Saxon document.
	 */
	public static NodeInfo getSaxonDocument(Configuration saxonConfig, Model zennoRen)
			throws DefaultTkException {
		// The whole model is buffered in memory and then reparsed by Saxon, so the tree reflects
		// the model only as of this call.
		InputStream in = getInputStream(zennoRen);
		InputSource is = new InputSource(in);
		SAXSource ss = new SAXSource(is);
		AugmentedSource as = AugmentedSource.makeAugmentedSource(ss);
		// Strip all whitespace-only text nodes
		as.setStripSpace(Whitespace.ALL);
		try {
			return saxonConfig.buildDocument(as);
		} catch (XPathException e) {
			throw new AssertionError(e);
		}

	}

}
