/*
 * Holds the root of the Model Tree: a children container that, unlike Node, has no parent link or
 * type name, plus the generator name, documentation and annotation kept as plain fields behind
 * accessors. Node.getModel walks up the parent links to reach it.
 */
package tortalio.model;

/**
 * The container node of the target Model Tree.
 */
public class Model
    extends AbstractNode
{
    public static final String TYPE_NAME = "ZennoRen";
    public static final String PARAMETER_GENERATOR_NAME_NAME = "generator";
    public static final String PARAMETER_DOCUMENTATION_NAME = "documentation";

    /**
     * Read by EngineHelper.format, which shows a null name as an empty string.
     */
    private String generatorName;
    private String documentation;
    private String annotation;

    public String getGeneratorName()
    {
        return this.generatorName;
    }

    public void setGeneratorName(String generator)
    {
        this.generatorName = generator;
    }
    
    public String getAnnotation()
    {
        return this.annotation;
    }

    public void setAnnotation(String annotation)
    {
        this.annotation = annotation;
    }

    public String getDocumentation()
    {
        return this.documentation;
    }

    public void setDocumentation(String documentation)
    {
        this.documentation = documentation;
    }
    
}
