/*
 * Exercises the ValtaVik component through its four construction routes (no arguments, a CTF
 * folder, explicit options and main) and checks the outputs it hands back, the calls it refuses
 * and its disposal. Results are compared as strings, and main is checked through what it prints.
 * Each test builds its own components, and temporary folders keep the CTF copies and extraction
 * apart.
 */
package valtaVik;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ValtaVikTest
{
    @Test
    public void mainPrintsTheOutputs()
    {
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush plus the restore in finally keeps later tests printing to the real console
        // even when main throws.
        System.setOut(new PrintStream(printed, true));
        try {
            ValtaVik.main(new String[] {"3", "4"});
        } finally {
            System.setOut(stdout);
        }
        // trim drops the newline after the last printed line, so exactly two lines are expected.
        assertEquals("7\n12", printed.toString().trim());
    }

    @Test
    public void classpathComponentReturnsNargoutOutputs() throws MWException
    {
        // The leading 2 asks for two outputs, which is why a two-element result is expected.
        Object[] lhs = new ValtaVik().valtaVik(2, 3.0, 4.0, new double[] {1, 2});
        assertArrayEquals(new Object[] {"10", "24"}, lhs);
    }

    @Test
    public void directoryComponentFillsLhsArray() throws Exception
    {
        Path dir = Files.createTempDirectory("ctf");
        // Copies the packaged valtaVik.ctf, found next to ValtaVikMCRFactory on the classpath,
        // into a fresh folder so the directory constructor can find it.
        try (InputStream ctf = ValtaVikMCRFactory.class.getResourceAsStream("valtaVik.ctf")) {
            Files.copy(ctf, dir.resolve("valtaVik.ctf"));
        }
        // The array's length sets how many outputs are asked for, and the call fills it in place.
        Object[] lhs = new Object[2];
        new ValtaVik(dir.toString()).valtaVik(lhs, new Object[] {new double[][] {{1, 2}, {3, -4}}});
        assertArrayEquals(new Object[] {"2", "-24"}, lhs);
    }

    @Test
    public void optionsWithoutCtfSourceUseTheClasspathOne() throws Exception
    {
        String dir = Files.createTempDirectory("extract").toString();
        // No CTF source is given, so the archive has to come from the classpath while extraction
        // goes into dir.
        ValtaVik component = new ValtaVik(new MWComponentOptions(new MWCtfExtractLocation(dir), null));
        // A fixed-size list from Arrays.asList still supports set, which is all that filling
        // outputs needs.
        List lhs = Arrays.asList(new Object[2]);
        component.valtaVik(lhs, Arrays.asList("5", 2));
        assertEquals(Arrays.asList("7", "10"), lhs);
    }

    @Test
    public void refusals() throws Exception
    {
        String empty = Files.createTempDirectory("empty").toString();
        // A folder that holds no valtaVik.ctf must be refused at construction.
        assertThrows(MWException.class, () -> new ValtaVik(empty));
        ValtaVik component = new ValtaVik();
        assertThrows(MWException.class, () -> component.valtaVik(3));
        // Fifteen inputs at one output must be refused.
        assertThrows(MWException.class, () -> component.valtaVik(1, Collections.nCopies(15, 1.0).toArray()));
        // Octave's own error text comes through: the rows 1 2 and 3 cannot be stacked vertically.
        MWException octaveError = assertThrows(MWException.class,
            () -> component.valtaVik(1, (Object) new double[][] {{1, 2}, {3}}));
        assertTrue(octaveError.getMessage().contains("vertical dimensions mismatch"));
    }

    @Test
    public void disposeAllInstancesDisposesEveryComponent() throws MWException
    {
        ValtaVik first = new ValtaVik();
        ValtaVik second = new ValtaVik();
        // Instances created before the call are disposed too, so later calls on them throw.
        ValtaVik.disposeAllInstances();
        assertThrows(MWException.class, () -> first.valtaVik(1, 1.0));
        assertThrows(MWException.class, () -> second.valtaVik(1, 1.0));
    }
}
