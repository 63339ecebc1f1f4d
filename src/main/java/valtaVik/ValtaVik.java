package valtaVik;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The <code>ValtaVik</code> class wraps a MATLAB function and provides
 * a Java API to that function.
 * The <code>ValtaVik</code> class enables compiled MATLAB&reg; functions to
 * be easily called from Java within the MATLAB Runtime, which does not require
 * an installation of MATLAB.
 */

public class ValtaVik extends MWComponentInstance<ValtaVik> implements Serializable
{
    /**
     * Every live instance is registered here so disposeAllInstances can free the native resources
     * of instances the caller never disposed. All access holds the ValtaVik.class lock.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();
    //Declare structure that holds all signatures of the functions defined in the MATLAB file
    private static final MWFunctionSignature sValtaVikSignature =
        new MWFunctionSignature(/* max outputs = */      2,
                                /* has varargout = */    false,
                                /* function name = */    "valtaVik",                
                                /* max inputs = */       14,
                                /* takes varargin = */   false);
    
    private ValtaVik(MWMCR mcr) throws MWException
    {
        super(mcr);
        // add this to sInstances
        synchronized(ValtaVik.class) {
            // Registration happens only after super(mcr) returns, so an instance whose
            // construction failed never enters the set.
            sInstances.add(this);
        }
    }
    

    /**
     * The no argument constructor creates an instance of the ValtaVik.
     */
    public ValtaVik() throws MWException
    {
        this(ValtaVikMCRFactory.newInstance());
    }
    
    
    /**
     * The same path serves both as the extraction location and as the directory the CTF archive is
     * read from.
     */
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        return new MWComponentOptions(new MWCtfExtractLocation(path),
                            new MWCtfDirectorySource(path));
    }

    
    /**
     * Constructs a new instance of the ValtaVik class. Use this constructor
     * to specify the location of the CTF archive. Pass the location 
     * to the <code>ctfDirOrJar</code> argument.
     */
    public ValtaVik(String ctfDirOrJar) throws MWException
    {
        this(ValtaVikMCRFactory.newInstance(getPathToComponentOptions(ctfDirOrJar)));
    }

    
    /**
     * Constructs a new instance of the ValtaVik class. Use this constructor to
     * specify the <code>options</code> for how this component and its owned
     * MCR are created.
     */
    public ValtaVik(MWComponentOptions componentOptions) throws MWException
    {
        this(ValtaVikMCRFactory.newInstance(componentOptions));
    }
    

    /**
     * Frees native resources associated with this object
     */
    @Override
    public void dispose()
    {
        try {
            super.dispose();
        } finally {
            // Removal sits in finally so the instance leaves the registry even when
            // super.dispose() throws.
            synchronized(ValtaVik.class) {
                sInstances.remove(this);
            }
        }
    }
    
    
    
    /**
     * Provides a main function for this class.
     * Runs the component's MATLAB function with the given arguments.
     */

    public static void main(String[] args) {
        try {
            
            MWMCR mcr = ValtaVikMCRFactory.newInstance();
            // The command-line strings are passed as the inputs of valtaVik.
            mcr.runMain( sValtaVikSignature, args);
            mcr.dispose();
        
        } catch(Throwable e) {
            e.printStackTrace();
        }
    }
    

    
    
    /**
     * Disposes of all ValtaVik instances
     */
    public static void disposeAllInstances()
    {
        synchronized(ValtaVik.class) {
            // This iterates over a copy because each dispose() removes itself from sInstances,
            // which would break iteration over the live set. The lock is reentrant, so that nested
            // synchronized block does not deadlock.
            for (Disposable i : sInstances.toArray(new Disposable[0])) {
                i.dispose();
            }
            sInstances.clear();
        }
    }


	    /**
     * Calls the MATLAB <code>valtaVik</code> function.
     *
     * @param lhs List in which to return outputs. Number of outputs (nargout) is
     *            determined by allocated size of this List.
     * @param rhs List containing inputs. Number of inputs (nargin) is
     *            determined by the allocated size of this List.
     */
     public void valtaVik(List lhs, List rhs) throws MWException
            {
                fMCR.invoke(lhs, rhs, sValtaVikSignature);
            }
          /**
     * Calls the MATLAB <code>valtaVik</code> function.
     *
     * @param lhs array in which to return outputs. 
     * @param rhs array containing inputs.
     */
    public void valtaVik(Object[] lhs, Object[] rhs) throws MWException
    {
        // Arrays.asList is backed by lhs, so outputs written by invoke land in the caller's array.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs),
                    sValtaVikSignature);
    }
    
    /**
     * Calls the MATLAB <code>valtaVik</code> function.
     *
     * @param nargout Number of outputs to return.
     * @param rhs     The inputs to the MATLAB function.
     * @return Array of length nargout containing the function outputs.
     */
    public Object[] valtaVik(int nargout, Object... rhs) throws MWException
    {
        // The array length sets nargout. For example, nargout 2 asks for both outputs, which is
        // the signature's maximum. The list below writes through, so lhs holds the results.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs),
                    MWMCR.getRhsCompat(rhs, sValtaVikSignature), 
                    sValtaVikSignature);
        return lhs;
    }
    

}
