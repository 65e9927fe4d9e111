package tortalio.language;

import java.util.Map;

import tortalio.exception.DefaultTkException;
import tortalio.exception.ModelException;
import tortalio.facade.generator.GeneratorFacade;
import tortalio.facade.model.generatorAware.GeneratorAwareModel;
import tortalio.model.AbstractNode;
import tortalio.model.Model;
import tortalio.optimize.IExplorationId;
import tortalio.util.GeneratorAwareHelper;

/**
 * Facade for expression transformation.
 * <p>
 * Entry point of expression transformation in Tortalio. XSLT is currently the only supported transformation
 * language, which is executed using Saxon library in {@link SaxonTransformerDelegate}.
 * <p>
 * The language for the expression can be changed by editing the {@link #DELEGATE}.
 * <p>
 * This class is meant to be used as a singleton.
 * 
 * @see ITransformerDelegate
 */
public class Transformer {

	/**
	 * The delegate keeps per-exploration caches, so all callers of the single instance share that
	 * state.
	 */
	private ITransformerDelegate DELEGATE = new SaxonTransformerDelegate();

	public void checkSyntax(String code, IEvaluatorConfiguration config, Map<String, String> namespaceUriByPrefix, IExplorationId explorationId) throws DefaultTkException {
		DELEGATE.checkSyntax(code, config, namespaceUriByPrefix, explorationId);
	}

	/**
	 * Execute an XSL stylesheet.
	 * 
	 * @param namespaceUriByPrefix prefix to namespace URI mappings
	 * @return result string of the transformation
	 * @throws DefaultTkException the XSLT stylesheet could not be compiled, or an error occurred during the execution of the transformation
	 */
	public String execute(String code, Model model, AbstractNode context, IEvaluatorConfiguration config, GeneratorFacade gtor, Map<String, String> namespaceUriByPrefix, IExplorationId explorationId) throws DefaultTkException, ModelException {
		// The stylesheet runs on generator-aware wrappers of the model and context node. A new
		// wrapper model is built on every call, yet the delegate reuses its cached document
		// whenever the exploration id is unchanged.
		AbstractNode gtorAwareContext = GeneratorAwareHelper.toGeneratorAwareAbstractNode(context, gtor);
		Model gtorAwareModel = new GeneratorAwareModel(model, gtor);
		return DELEGATE.execute(code, gtorAwareModel, gtorAwareContext, config, namespaceUriByPrefix, explorationId);
	}

	private Transformer(){}
	private static Transformer INSTANCE = null;
	/**
	 * The instance is created on the first call, and every later call returns that same instance.
	 */
	public static Transformer get(){
		if(INSTANCE == null){
			INSTANCE = new Transformer();
		}
		return INSTANCE;
	}
}
