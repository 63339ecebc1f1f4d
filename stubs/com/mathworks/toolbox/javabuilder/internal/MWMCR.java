// Stand-in for the MATLAB Runtime.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An MCR bound to the folder its CTF archive was unpacked into, running its MATLAB code in octave-cli. */
public class MWMCR
{
    private File fDir;

    private MWMCR(File dir)
    {
        fDir = dir;
    }

    /** Unpacks &lt;componentName&gt;.ctf, here the function's MATLAB code, as &lt;componentName&gt;.m. */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> cls, String componentName,
                                    String componentId, int[] version) throws MWException
    {
        // The cls, componentId and version arguments are ignored here, and the archive's bytes are
        // copied as a .m script, whereas the real runtime unpacks a CTF archive.
        try (InputStream ctf = options.getCtfSource().open(componentName)) {
            if (ctf == null) {
                throw new MWException("No CTF archive " + componentName + ".ctf");
            }
            File dir = options.getExtractLocation().getFolder();
            Files.copy(ctf, new File(dir, componentName + ".m").toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new MWMCR(dir);
        } catch (IOException e) {
            throw new MWException(e.toString());
        }
    }

    /** Runs the function in octave-cli; nargin is rhs.size(), nargout lhs.size(). */
    public synchronized void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException
    {
        if (fDir == null) {
            throw new MWException("This MCR instance has been disposed");
        }
        if (lhs.size() > signature.fMaxOutputs || rhs.size() > signature.fMaxInputs) {
            throw new MWException(signature.fName + " takes at most " + signature.fMaxOutputs
                                  + " outputs and " + signature.fMaxInputs + " inputs");
        }
        StringBuilder args = new StringBuilder();
        for (Object x : rhs) {
            args.append(args.length() > 0 ? ", " : "").append(toOctave(x));
        }
        String code = "o = cell(1, " + lhs.size() + "); [o{:}] = " + signature.fName + "(" + args + ");"
            + " f = fopen('lhs.txt', 'w'); fprintf(f, '%s\\n', cellfun(@(x) mat2str(x, 17), o,"
            + " 'UniformOutput', false){:}); fclose(f);";
        File out = new File(fDir, "stdout.txt"), err = new File(fDir, "stderr.txt");
        try {
            // Each call starts an octave-cli process instead of running in the MATLAB Runtime that
            // the real class loads.
            Process octave = new ProcessBuilder("octave-cli", "--quiet", "--norc", "--no-history", "--eval", code)
                .directory(fDir).redirectOutput(out).redirectError(err).start();
            int status = octave.waitFor();
            Files.copy(out.toPath(), System.out);
            if (status != 0) {
                throw new MWException(new String(Files.readAllBytes(err.toPath())).trim());
            }
            List<String> outputs = Files.readAllLines(new File(fDir, "lhs.txt").toPath());
            for (int i = 0; i < lhs.size(); i++) {
                // Outputs arrive as mat2str text with 17 significant digits, unlike the real
                // class, which fills lhs with MWArray objects.
                lhs.set(i, outputs.get(i));
            }
        } catch (IOException | InterruptedException e) {
            throw new MWException(e.toString());
        }
    }

    /** Runs the function as a compiled MATLAB program is run: the args as char arrays, nargout 0. */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        invoke(new ArrayList<Object>(), Arrays.asList((Object[]) args), signature);
    }

    public static List getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return Arrays.asList(rhs);
    }

    public synchronized void dispose()
    {
        fDir = null;
    }

    private static String toOctave(Object x)
    {
        if (x instanceof String) {
            return "'" + ((String) x).replace("'", "''") + "'";
        }
        if (x instanceof double[]) {
            return Arrays.toString((double[]) x).replace(",", "");
        }
        if (x instanceof double[][]) {
            return Arrays.deepToString((double[][]) x).replace("], [", "];[").replace(",", "");
        }
        return String.valueOf(x);
    }
}
