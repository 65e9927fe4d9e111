package tortalio.resource;

/**
 * A class for generator independent resource package.
 * 
 * @see tortalio.resource.generator.GeneratorResourcePackage
 */
public class ResourcePackage
{
    
}
