/*
 * Runs the mofgen command on MOF text written to a temporary folder and checks the Java files it
 * generates. The mofgen helper writes the MOF, points templates at ../misc relative to the working
 * directory, adds any extra options, and returns the log lines.
 */
package com.seldevel.dp.xsb.hyperv.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seldevel.dp.xsb.hyperv.StandIn;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.tools.ToolProvider;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandMofgenTest {
    private static final String PKG = "com.seldevel.dp.xsb.cim.wmi.cimv2";

    @TempDir
    Path dir;

    private List<String> mofgen(String mof, String... more) throws Exception {
        Path mofFile = Files.writeString(dir.resolve("in.mof"), mof);
        List<String> args = new ArrayList<>(List.of("mofgen", "--moffile", mofFile.toString(), "--package", PKG,
                "--outputdir", dir.resolve("out").toString(), "--templatedir", "../misc"));
        args.addAll(List.of(more));
        return StandIn.run(args.toArray(new String[0]));
    }

    @Test
    void generatesCompilableFamiliesForSelectedClasses() throws Exception {
        // Only the classes named in --classes are generated, four files each, so Win32_Skipped
        // produces nothing. The sample covers a superclass, an array, datetime, uint64 and sint32
        // fields, and inline comments.
        mofgen("class Win32_Sample : CIM_Thing\n{\n// sample\n    string Name; // key\n    uint16[] Codes;\n"
                + "    datetime InstallDate;\n    uint64 Size;\n};\n\nclass Win32_Other\n{\n    sint32 Count;\n};\n"
                + "class Win32_Skipped\n{\n    string Id;\n};\n", "--classes", "Win32_Sample,Win32_Other");
        String[] files = dir.resolve("out").toFile().list();
        Arrays.sort(files);
        assertEquals(List.of("Win32_Other.java", "Win32_OtherDAO.java", "Win32_OtherDAOImpl.java",
                "Win32_OtherInstanceMapper.java", "Win32_Sample.java", "Win32_SampleDAO.java",
                "Win32_SampleDAOImpl.java", "Win32_SampleInstanceMapper.java"), List.of(files));

        // The generated files are compiled against the test classpath, and a result of 0 means
        // javac succeeded. getSystemJavaCompiler needs a JDK to return a compiler.
        List<String> javac = new ArrayList<>(List.of("-d", dir.resolve("classes").toString(),
                "-cp", System.getProperty("java.class.path")));
        for (String f : files) javac.add(new File(dir.resolve("out").toFile(), f).getPath());
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])));
    }

    @Test
    void syntaxErrorLogsLineAndWritesNothing() throws Exception {
        // The fourth MOF line holds a type without a field name. The log names that line, and no
        // output folder is created.
        List<String> logs = mofgen("class Win32_A\n{\n    string Name;\n    uint16\n};\n");
        assertTrue(logs.contains("Syntax error in MOF file at line(4): Insufficient field properties"), logs.toString());
        assertTrue(!dir.resolve("out").toFile().exists());
    }
}
