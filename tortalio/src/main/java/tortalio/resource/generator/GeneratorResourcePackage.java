package tortalio.resource.generator;

/**
 * A class for generator dependent resource package.
 *  
 * @see tortalio.resource.ResourcePackage
 */
public class GeneratorResourcePackage
{

}
