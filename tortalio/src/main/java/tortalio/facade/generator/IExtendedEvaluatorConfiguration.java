package tortalio.facade.generator;

import tortalio.language.IEvaluatorConfiguration;

/**
 * This interface allows to have an extension of a basic IEvaluatorConfiguration, making
 * possible to add tortalio-model related data to the configuration created on the fly during
 * the execution of the generator. This is used to add generator Variables and Functions to the configuration.
 */
public interface IExtendedEvaluatorConfiguration extends IEvaluatorConfiguration {

}
