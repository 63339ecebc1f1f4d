// Stand-in for the MATLAB Runtime.
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MWCtfDirectorySource implements MWCtfSource
{
    private final String fDir;

    public MWCtfDirectorySource(String dir)
    {
        fDir = dir;
    }

    public InputStream open(String componentName) throws IOException
    {
        File ctf = new File(fDir, componentName + ".ctf");
        return ctf.isFile() ? new FileInputStream(ctf) : null;
    }
}
