// Stand-in for the MATLAB Runtime.
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class MWCtfExtractLocation
{
    /** Extracts each component into a new temporary folder. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

    private final String fDir;

    public MWCtfExtractLocation(String dir)
    {
        fDir = dir;
    }

    public File getFolder() throws IOException
    {
        return fDir != null ? new File(fDir) : Files.createTempDirectory("mcrCache").toFile();
    }
}
