package valtaVik;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.io.Serializable;

/**
 * The <code>ValtaVikMCRFactory</code> is a factory class used to
 * create MWMCR objects.
 */

 public class ValtaVikMCRFactory implements Serializable
{
  
    // Component Identifier for CTF archive
    private static final String sComponentId = "calculateAna_4b5f9a01-b235-49fe-a0d2-2205fd39eb60";
    
    // Component Name for identifying component
    private static final String sComponentName = "valtaVik";
    
   
    // Component Options
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE,
            new MWCtfClassLoaderSource(ValtaVikMCRFactory.class)
        );
    
    
    
    // Private constructor to remain uninstantiable
    private ValtaVikMCRFactory() 
    {
        // Never called
    }
    
    /**
     * Create a new MCR instance
     * @param componentOptions Options used to control how the MCR is created
     * @throws MWException if there was a problem creating the MCR
     * @return An MCR instance
     */
    public static MWMCR newInstance(MWComponentOptions componentOptions) 
        throws MWException
    {
        // A missing CTF source is filled with the default one, which reads the archive through
        // this class's class loader. componentOptions itself must not be null.
        if (null == componentOptions.getCtfSource()) {
            //Do not modify what client passed in. Instead make a clone.
            componentOptions = new MWComponentOptions(componentOptions);
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        // The component name and id are passed through unchanged to identify this component when
        // the MCR is created.
        return MWMCR.newInstance(
            componentOptions, 
            ValtaVikMCRFactory.class, 
            sComponentName, 
            sComponentId,
            new int[]{9,10,0}
        );
    }
    

    /**
     * Create a new MCR instance
     * @throws MWException if there was a problem creating the MCR
     * @return An MCR instance
     */
    public static MWMCR newInstance() throws MWException
    {
        // The defaults extract the archive to the cache and already carry a CTF source, so the
        // null check above leaves them unchanged.
        return newInstance(sDefaultComponentOptions);
    }
}
