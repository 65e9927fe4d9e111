/*
 * Marks objects passed to the evaluator as exploration ids; it declares no methods.
 */
package tortalio.optimize;

public interface IExplorationId
{
   
}
