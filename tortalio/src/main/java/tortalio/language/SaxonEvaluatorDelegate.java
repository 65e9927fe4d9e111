/*
 * Evaluates XPath expressions with Saxon through the JAXP XPath API, on a Saxon copy of the
 * tortalio model obtained from LanguageHelper. execute reuses the XPath object, its Saxon
 * configuration and the converted document while the exploration id equals the previous call's,
 * and builds fresh ones otherwise. Each call then redeclares functions, namespaces and variables,
 * compiles the expression, maps the tortalio context node into the Saxon document and converts
 * each result item back to a tortalio object. checkSyntax runs the same declarations and
 * compilation on a fresh XPath with no document.
 */
package tortalio.language;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import javax.xml.xpath.XPathFactoryConfigurationException;
import javax.xml.xpath.XPathVariableResolver;

import net.sf.saxon.Configuration;
import net.sf.saxon.om.Item;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.om.SequenceIterator;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.xpath.XPathEvaluator;
import net.sf.saxon.xpath.XPathExpressionImpl;

import tortalio.exception.DefaultTkException;
import tortalio.model.AbstractNode;
import tortalio.model.Model;
import tortalio.optimize.IExplorationId;
import tortalio.util.LanguageHelper;

/**
 * IEvaluatorDelegate implementation based on Saxon library.
 *  
 * @see Evaluator
 * @see IEvaluatorDelegate
 */
class SaxonEvaluatorDelegate implements IEvaluatorDelegate {
	// exploration-safe caching of objects ...
	private Object lastExplorationId;
	/**
	 * Meaningful only together with lastExplorationId: these three are replaced together whenever
	 * the exploration id changes.
	 */
	private NodeInfo lastSaxonDoc;
	private XPath lastXPath;
	private Configuration lastSaxonConfig;

	/**
	 * Avoid clumsy checked exception management when using Saxon API.
	 * 
	 * Thrown inside Saxon when resolving variables, and gets caught and rethrown as a checked exception
	 * in {@link SaxonEvaluatorDelegate#execute}.
	 */
	class UncheckedTkException extends RuntimeException {
		private static final long serialVersionUID = 1L;
		
		public UncheckedTkException(DefaultTkException cause) {
			super(cause);
		}
		@Override
		public DefaultTkException getCause() {
			return (DefaultTkException)super.getCause();
		}
	}

	@Override
	public void checkSyntax(String expression, IEvaluatorConfiguration config, Map<String, String> namespaceUriByPrefix, IExplorationId explorationId) throws DefaultTkException {
		XPath xpath = getNewXPath();
    	Configuration saxonConfig = ((XPathEvaluator)xpath).getConfiguration();
		
		// There is no model, context or document yet, so nulls are passed for all three, since
		// compiling needs no document.
		LanguageHelper.declareFunctions(this, saxonConfig, config, null, null, null, namespaceUriByPrefix, explorationId);
		declareNamespaces(xpath, namespaceUriByPrefix);
		declareVariables(xpath, config, null);
		
		try {
			xpath.compile(expression);
		} catch (XPathExpressionException e) {
			// Saxon may leave the exception message null and put the detail on the cause. If both
			// are missing, the thrown exception carries a null message.
			String msg = e.getMessage();
			if(msg == null){
				Throwable cause = e.getCause();
				if(cause != null){
					msg = e.getCause().getMessage();
				}
			}
			throw new DefaultTkException(msg);				
		}
	}

	@Override
	public List<?> execute(String expression, Model zennoRen, AbstractNode tkContextValue, IEvaluatorConfiguration config, Map<String, String> namespaceUriByPrefix, IExplorationId explorationId)
			throws DefaultTkException {
		// The cache is kept only when a non-null last id equals the new one. For example, ids A,
		// A, B rebuild, reuse, rebuild, and a null id always rebuilds because the stored null
		// never matches.
		boolean change = true;
		if(lastExplorationId != null){
			if(lastExplorationId.equals(explorationId)){
				change = false;
			}
		}
		XPath xpath;
		Configuration saxonConfig;
    	NodeInfo saxonDoc;
		if(change){
			xpath = lastXPath = getNewXPath();
	    	saxonConfig = lastSaxonConfig = ((XPathEvaluator)xpath).getConfiguration();
	    	saxonDoc = lastSaxonDoc = LanguageHelper.getSaxonDocument(saxonConfig, zennoRen);
			lastExplorationId = explorationId;
		} else {
			xpath = lastXPath;
			saxonConfig = lastSaxonConfig;
			saxonDoc = lastSaxonDoc;
		}
		
		// Declarations are repeated even on a cache hit because the configuration, context node
		// and namespace map may differ between calls with the same id.
		LanguageHelper.declareFunctions(this, saxonConfig, config, zennoRen, tkContextValue, saxonDoc, namespaceUriByPrefix, explorationId);
		declareNamespaces(xpath, namespaceUriByPrefix);
		declareVariables(xpath, config, saxonDoc);

		XPathExpressionImpl compiledXPath;
		try {
			compiledXPath = (XPathExpressionImpl)xpath.compile(expression);
		} catch (XPathExpressionException e) {
			String msg = e.getMessage();
			if(msg == null){
				Throwable cause = e.getCause();
				if(cause != null){
					msg = e.getCause().getMessage();
				}
			}
			throw new DefaultTkException(msg);				
		}
		
		// The context node must come from the same Saxon document the expression runs on, so
		// results map back to tortalio objects.
		NodeInfo saxonContextValue = (NodeInfo) LanguageHelper.tortalioToSaxon(Collections.singletonList(tkContextValue), saxonDoc);

		try {
			SequenceIterator saxonResultIterator = compiledXPath.rawIterator(saxonContextValue);
			List<Object> tkResult = new ArrayList<Object>();
			// The iterator signals its end by returning null. Each Saxon item is converted on its
			// own, and the conversion is expected to give exactly one tortalio object per item.
			for (Item saxonResultItem = saxonResultIterator.next(); saxonResultItem != null; saxonResultItem = saxonResultIterator.next()) {
				List<?> tkResultItemSingleton = LanguageHelper.saxonToTortalio(saxonResultItem, zennoRen);
				assert(tkResultItemSingleton.size() == 1);
				Object tkResultItem = tkResultItemSingleton.get(0);
				tkResult.add(tkResultItem);
			}
			return tkResult;
		} catch (XPathException e) {
			throw new DefaultTkException(e.getMessage());
		} catch (UncheckedTkException e) {
			throw e.getCause();
		}
	}

	private XPath getNewXPath() {
		// Registers Saxon's factory class for the Saxon object-model URI so that newInstance finds
		// it; callers rely on this when casting the result to XPathEvaluator. A missing
		// implementation is treated as impossible and becomes an AssertionError.
		System.setProperty("javax.xml.xpath.XPathFactory:http://saxon.sf.net/jaxp/xpath/om","net.sf.saxon.xpath.XPathFactoryImpl");
		XPathFactory xPathFactory;
		try {
			xPathFactory = XPathFactory.newInstance("http://saxon.sf.net/jaxp/xpath/om");
		} catch (XPathFactoryConfigurationException e) {
			throw new AssertionError(e);
		}
		return xPathFactory.newXPath();
	}
	
	private void declareVariables(XPath xpath, final IEvaluatorConfiguration config, final NodeInfo saxonDoc) {
		xpath.setXPathVariableResolver(new XPathVariableResolver() {
		    @Override
		    public Object resolveVariable(QName variableName) {
		        // Only the local part of the variable name is compared, so a namespace on the
		        // variable is ignored. The first configured variable with that name wins, and null
		        // is returned when none matches.
		        for (IVariable var : config.getVariables()) {
		        	if(var.getName().equals(variableName.getLocalPart())){
		        		List<?> tkValue = var.getValue();
		        		try {
							return LanguageHelper.tortalioToSaxon(tkValue, saxonDoc);
						} catch (DefaultTkException e) {
							// resolveVariable cannot throw checked exceptions, so the failure
							// travels through Saxon unchecked and execute unwraps it.
							throw new UncheckedTkException(e);
						}					
		        	}
		        }
		        return null;
		    }
		});
	}
	
	private void declareNamespaces(XPath xpath, final Map<String, String> namespaces) throws DefaultTkException {
		xpath.setNamespaceContext( new NamespaceContext() {
		    @Override
			public String getNamespaceURI(String prefix) {
		    	return namespaces.get(prefix);
		    }
		    @Override
			public String getPrefix(String namespaceURI) {
		        // Returns the first prefix met while iterating the map, so when several prefixes
		        // share one URI the choice follows the map's order; getPrefixes below returns all
		        // of them.
		        for (Map.Entry<String, String> entry : namespaces.entrySet()) {
		            if (entry.getValue().equals(namespaceURI ))
		                return entry.getKey();
		        }
		        return null;
		    }
		    @SuppressWarnings("rawtypes")
			@Override
			public Iterator getPrefixes(String namespaceURI) {
		        List<String> prefixes = new ArrayList<String>();
		        for (Map.Entry<String, String> entry : namespaces.entrySet()) {
		            if (entry.getValue().equals(namespaceURI))
		                prefixes.add(entry.getKey());
		        }
		        return prefixes.iterator();
		    }
		});
	}
}
