package tortalio.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

import tortalio.model.Node;
import tortalio.model.ParameterValue;

public class CommonHelper
{

    /**
     * Only null and the empty string count as blank; a string of spaces does not.
     */
    public static boolean isBlankValue(String value)
    {
        if (value == null) {
            return true;
        }
        if (value.equals("")) {
            return true;
        }
        return false;
    }

    /**
     * Returns <code>File</code> resource which can be used as a child file
     * of the current directory. Its parameter can be a full path of a child
     * resource or just a relative one.
     * @param currentDirPath The current path. The method throws a NPE if the specified value
     * is {@code null} and the child path is relative.
     * @param childPath The file path. The method throws a NPE if the specified value is {@code null}.
     */
    public static File fileFromCurrentDir(String currentDirPath, String childPath)
    {
        File childFile = new File(childPath);
        if (childFile.isAbsolute()) {
            // if a filepath parameter is an absolute one, we return that file resource
            return childFile;
        }

        // otherwise, we take it as a child of the current directory
        File parentFile = new File(currentDirPath);
        return new File(parentFile, childPath);
    }
    
    /**
     * Returns null when the key is missing, or when the string is null.
     */
    public static String extractPropertyValue(String propsStr, String propertyId)
    {
        Properties props = loadProperties(propsStr);
        return props.getProperty(propertyId);
    }
    
    public static String updatePropertiesStr(String oldPropertiesStr, String propertyId, Object newValue)
    {
        Properties props = loadProperties(oldPropertiesStr);
        props.put(propertyId, newValue);
        
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Properties.store also writes a timestamp comment line, so the output contains that
            // line too.
            props.store(out, null);
        }
        catch (IOException e) {
            // Writing to a byte array stream does not throw IOException in practice.
            throw new AssertionError(e);
        }
        
        return out.toString();
    }
    
    public static Properties loadProperties(String propsStr)
    {
        Properties props = new Properties();
        // A null string yields an empty Properties object.
        if (propsStr != null) {
            try {
                props.load(new StringReader(propsStr));
            }
            catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        return props;
    }

    public static String getParameterValueLiteral(Node node, String parameterName)
    {
        // Returns null both when the parameter is absent and when its value is null.
        ParameterValue pv = node.getParameterValue(parameterName);
        if (pv == null) {
            return null;
        }
        
        return pv.getValue();
    }
    
}
