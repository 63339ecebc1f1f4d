// Stand-in for the MATLAB Runtime.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/** Where a component's CTF archive is read from. */
public interface MWCtfSource
{
    /** Opens &lt;componentName&gt;.ctf, or returns null when there is none. */
    InputStream open(String componentName) throws IOException;
}
