/*
 * Turns a text file of MOF class definitions into Java source files. getClassList reads the file
 * line by line with two flags, inClass and inBody, and builds one ManagedObjectClass per "class"
 * ... "};" block, adding a property or a comment for each body line. run parses the file once and
 * can filter the classes by exact name against --classes. For each class it keeps, it fills one
 * shared context map with the class and a ConditionChecker. generate then hands four templates
 * from the template directory, each paired with an output file, to a single VelocityGenerator. Any
 * exception ends the whole run, and files generated before it stay in place.
 */
package com.seldevel.dp.xsb.hyperv.utility;

import com.beust.jcommander.Parameter;
import com.beust.jcommander.Parameters;
import com.seldevel.dp.xsb.cim.Constants;
import com.seldevel.utility.commons.CommandBase;
import com.seldevel.utility.datagen.VelocityGenerator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>The special command used to generate Java classes corresponding to a set
 * of MOF class definitions.
 */
@Parameters(commandNames = {"mofgen"})
public class CommandMofgen extends CommandBase {
    // Our logger instance..
    private static final Logger logger = LoggerFactory.getLogger(CommandMofgen.class);

    // The actual command class (needed for various things...)
    private static final Class<?> COMMAND_CLASS = CommandMofgen.class;

    // Local constants.
    private static final String DEFAULT_TEMPLATEDIR = "misc";           // location of template files
    // Relative, so unless --outputdir is given the generated files land in the process working
    // directory; the default template directory is resolved the same way.
    private static final String DEFAULT_OUTPUTDIR = ".";                // location of generated output

    // MessageFormat pattern: argument 0 is the class name and argument 1 is one of the SFX_
    // suffixes, so class Foo with SFX_DAO gives "FooDAO.java".
    private static final String FMT_OUTPUT_FILE = "{0}{1}.java";        // output Java file format

    // Four templates are rendered per class, each looked up inside templateDir; generate pairs
    // each one with the suffix of the same role.
    private static final String TEMPLATE_DOMAINOBJECT = "TEMPLATE_DomainObject.vm";
    private static final String TEMPLATE_DOMAINOBJECT_DAO = "TEMPLATE_DomainObjectDAO.vm";
    private static final String TEMPLATE_DOMAINOBJECT_DAOIMPL = "TEMPLATE_DomainObjectDAOImpl.vm";
    private static final String TEMPLATE_DOMAINOBJECT_MAPPER = "TEMPLATE_DomainObjectInstanceMapper.vm";

    // Keys of the context map that run fills for each class and generate passes on to the
    // generator with every template.
    private static final String KEY_MOFCLASS = "mofClass";
    private static final String KEY_CHECKER = "checker";

    // The domain object file takes no suffix, so its name is just the class name plus ".java".
    private static final String SFX_DOMAINOBJECT = "";
    private static final String SFX_DAO = "DAO";
    private static final String SFX_DAOIMPL = "DAOImpl";
    private static final String SFX_MAPPER = "InstanceMapper";

    // Matched with startsWith against trimmed lines, so "class Foo : Bar" counts as a class line;
    // the trailing space keeps a word such as "classic" from matching.
    private static final String PFX_CLASS_LINE = "class ";              // class start line identifier
    private static final String PFX_BODY_START_LINE = "{";              // class body start line identifier
    // Only "};" ends a body. A bare "}" inside a body falls through to the field parser, splits
    // into one token and fails there as a syntax error.
    private static final String PFX_BODY_END_LINE = "};";               // class body end line identifier
    // A body line starting with this is stored as a class comment, and a third field token
    // starting with it becomes the property's comment.
    private static final String PFX_JAVA_COMMENT = "//";               // comment line identifier
    // Stripped from the CIM type before the lookup in Constants.CIM2JAVA and appended again to the
    // mapped Java type.
    private static final String SFX_ARRAY_TYPE = "[]";                  // suffix for array type in MOF file

    // Parameter definitions..
    @Parameter(names="--templatedir", description="Template directory")
    protected String templateDir = DEFAULT_TEMPLATEDIR;

    @Parameter(names="--outputdir", description="Generated output directory")
    protected String outputDir = DEFAULT_OUTPUTDIR;

    // Both this option and --package are required, so JCommander rejects the command before run if
    // either is missing.
    @Parameter(names="--moffile", description="input file containing MOF class definitions", required=true)
    protected String mofFile;

    @Parameter(names="--package", description="package name for generated JAVA classes", required=true)
    protected String packageName;

    // JCommander splits the comma separated value into this list. When the option is absent the
    // list stays null, and run then generates every parsed class.
    @Parameter(names="--classes", description="comma separated list of selected classes")
    protected List<String> classes;

    // help=true lets JCommander accept -h without the required options; helpRequested reports the
    // flag.
    @Parameter(names={"--help", "-h"}, description="Displays command help info", help=true)
    protected boolean help;

    // Auxiliary arguments..
    @Parameter(description="[<arguments>]")
    protected List<String> cmdArgs = new ArrayList<>();

    // The name extracted from this class is what run prints in its log messages.
    public CommandMofgen() {
        myCommandName = extractCommandName(COMMAND_CLASS);
    }

    @Override
    public boolean helpRequested() {
        return help;
    }

    // Returns the classes in file order. A class whose "};" never appears is not returned. Every
    // error, whether an unreadable file or a format, syntax or type error raised inside the loop,
    // is caught by the handlers below and replaced by a generic "Class list generation failed"
    // exception, so callers only see that message and the details are in the log.
    public List<ManagedObjectClass> getClassList(String mofFile, String packageName) throws Exception {
        List<ManagedObjectClass> clsList = new ArrayList<>();
        logger.debug("Processing MOF file({})", mofFile);
        // Logic: just read the file until you find a class definition (or EOF). Once found, read
        // till its end and build one "managed object class" instance for that. continue down till
        // you reach the end of file..
        boolean inClass=false;
        // inBody is only set while inClass is true, and both are cleared together on "};". So
        // inBody implies inClass, and currClass is non-null whenever field lines are parsed.
        boolean inBody=false;
        // Counts raw lines, blank ones included, so logged line numbers match the file as it
        // appears in an editor.
        int lineNumber=0;
        try (BufferedReader reader = new BufferedReader(new FileReader(mofFile))) {
            String line;
            ManagedObjectClass currClass = null;
            String className = null;
            while ((line = reader.readLine()) != null) {
                lineNumber++;
                logger.trace("Processing line[{}]: {}", lineNumber, line);
                // Trimming lets indented lines match the prefix checks, and whitespace-only lines
                // become empty and are skipped.
                line = line.trim();
                // Skip over empty lines..
                if (line.isEmpty()) continue;
                /*
                 *  Start of class definition..
                 */
                if (line.startsWith(PFX_CLASS_LINE)) {
                    // A second class line before the previous body's "};" counts as nesting and
                    // aborts parsing.
                    if (inClass) {
                        logger.info("Format error in MOF file at line({}): {}", lineNumber, "Nested class definition");
                        throw new Exception("MOF file format error");
                    }
                    logger.trace("Start of class definition found");
                    inClass=true;
                    // Splits on single spaces, so "class Foo : Bar" yields toks[1] = "Foo" and
                    // anything after the name is ignored.
                    String[] toks = line.split(" ");
                    className = toks[1];
                    if (className == null) {
                        logger.info("Syntax error in MOF file at line({}): {}", lineNumber, "Missing class name");
                        throw new Exception("MOF file syntax error");
                    }
                    logger.trace("Processing MOF definition for class({}) in package({})", className, packageName);
                    // The new class is not in the result yet; it is added only when its "};" line
                    // is reached.
                    currClass = new ManagedObjectClass(className, packageName);
                /*
                 *  Start of class body..
                 */
                } else if (line.startsWith(PFX_BODY_START_LINE)) {
                    // A "{" line is accepted as long as a class line came before, even with other
                    // lines in between. Those lines, like any line outside a class, match no
                    // branch and are ignored.
                    if (!inClass) {
                        logger.info("Format error in MOF file at line({}): {}", lineNumber, "Class body start without class definition");
                        throw new Exception("MOF file format error");
                    }
                    logger.trace("Start of class body found");
                    inBody=true;
                /*
                 *  End of class body..
                 */
                } else if (line.startsWith(PFX_BODY_END_LINE)) {
                    // "};" is only valid after a "{", so a stray or repeated one aborts parsing.
                    if (!inBody) {
                        logger.info("Format error in MOF file at line({}): {}", lineNumber, "Class body end without class definition");
                        throw new Exception("MOF file format error");
                    }
                    logger.trace("End of class body found");
                    inBody=false;
                    inClass=false;
                    // Must have a valid managed object class as well..
                    if (currClass != null) {
                        // currClass still points at the finished class afterwards, but inBody is
                        // now false, so no field can be added to it before the next class line
                        // replaces it.
                        clsList.add(currClass);
                        logger.trace("Added entry for MOF class({}) to class list", className);
                    }
                /*
                 * Class field/comment line..
                 */
                } else if (inBody) {
                    // In the middle of the class definition..
                    // Check if the line is a comment line or class field line..
                    if (line.startsWith(PFX_JAVA_COMMENT)) {
                        // The whole trimmed line, "//" included, is stored.
                        currClass.addComment(line);
                        logger.trace("Added comment line for class");

                    } else {
                        // We need to split full line based on (whitespace and/or semi-colon) character..
                        String[] toks = line.split("[ ;]+", 3);
                        // This should ideally have two (or three tokens). (cim-type, fieldName, [// comment])
                        logger.trace("Field token count: {}", toks.length);
                        for (String t : toks) {
                            logger.trace("TOK: {}", t);
                        }

                        // Limit 3 keeps a trailing comment whole. "string Name; // user name"
                        // splits into "string", "Name" and "// user name". "uint16[] Codes;" gives
                        // "uint16[]", "Codes" and an empty third token, left by the trailing
                        // separator.
                        int propCount = toks.length;
                        // A line holding only a type, such as "string;", leaves one token and is a
                        // syntax error.
                        if (propCount < 2) {
                            logger.info("Syntax error in MOF file at line({}): {}", lineNumber, "Insufficient field properties");
                            throw new Exception("MOF file syntax error");
                        }
                        String cimType = toks[0].trim();
                        String fieldName = toks[1].trim();
                        String comment = null;
                        // An array could suffix our CIM type..
                        boolean isArray = cimType.endsWith(SFX_ARRAY_TYPE);
                        String baseType;
                        if (isArray) {
                            // For example "uint16[]" becomes "uint16" for the lookup, while
                            // isArray is kept for the property.
                            baseType = cimType.substring(0, cimType.length() - SFX_ARRAY_TYPE.length());
                        } else {
                            baseType = cimType;
                        }
                        // If we have something more than that, the spec'd token might be a comment
                        if (propCount > 2) {
                            // A third token that does not start with "//", such as the empty
                            // remainder above, is dropped and comment stays null.
                            String tok = toks[2].trim();
                            if (tok.startsWith(PFX_JAVA_COMMENT)) {
                                comment = tok;
                            }
                        }

                        // The base type is lower-cased before the lookup, so a type written in any
                        // letter case resolves to the same key. A type with no entry aborts the
                        // whole file.
                        String fieldType = Constants.CIM2JAVA.get(baseType.toLowerCase());
                        if (fieldType == null) {
                            logger.info("Invalid/unsupported CIM type({}) found at line({}) in MOF file", cimType, lineNumber);
                            throw new Exception("Invalid CIM type in MOF file");
                        }
                        // The array marker is restored on the Java side, giving the mapped type
                        // followed by "[]".
                        if (isArray) {
                            fieldType += SFX_ARRAY_TYPE;
                        }
                        // The property keeps both the original cimType, still carrying any "[]",
                        // and the mapped Java type.
                        ManagedObjectProperty property = new ManagedObjectProperty(fieldName, fieldType, cimType, comment, isArray);
                        currClass.addProperty(property);
                        logger.trace("Added property({}, {}) to current MOF class instance", fieldName, fieldType);
                    }
                }
            }   // End of WHILE..

            // Done with reading the file..
            logger.debug("Created list of {} class objects from MOF file", clsList.size());
            logger.debug("Processing of MOF file completed");
            // Only reached when the whole file parsed without error; every exception path instead
            // falls through to the throw below.
            return clsList;

        } catch (FileNotFoundException e1) {
            // Listed before the IOException handler because FileNotFoundException is a subclass of
            // IOException.
            logger.info("Input MOF file({}) does not exist", mofFile);

        } catch (IOException e2) {
            logger.info("Failed to create class list for MOF file({}). Exception: {}", mofFile, e2.toString());
            e2.printStackTrace();

        } catch (Exception e3) {
            // Also catches the format, syntax and type exceptions thrown in the loop. Their
            // description was already logged at info level where they were raised.
            logger.info("");
        }
        // If we fall thru the above, there is no point returning..
        throw new Exception("Class list generation failed");
    }

    // Expects contextMap to hold a ManagedObjectClass under KEY_MOFCLASS. Writes four files per
    // class, in a fixed order: domain object, DAO, DAO implementation, instance mapper. If one
    // fails, the later ones are not attempted, and all four use the same context map.
    public void generate(VelocityGenerator generator, Map<String, Object> contextMap) throws Exception {
        ManagedObjectClass mofClass = (ManagedObjectClass) contextMap.get(KEY_MOFCLASS);
        String className = mofClass.getClassName();
        File templateFile = null;

        // Generate the domain object class definition..
        templateFile = new File(templateDir, TEMPLATE_DOMAINOBJECT);
        // For class Foo this yields outputDir/Foo.java; the calls below produce FooDAO.java,
        // FooDAOImpl.java and FooInstanceMapper.java.
        File outFile = new File(outputDir, MessageFormat.format(FMT_OUTPUT_FILE, className, SFX_DOMAINOBJECT));
        generator.generate(templateFile, contextMap, outFile);

        // Generate the DAO class definition..
        templateFile = new File(templateDir, TEMPLATE_DOMAINOBJECT_DAO);
        outFile = new File(outputDir, MessageFormat.format(FMT_OUTPUT_FILE, className, SFX_DAO));
        generator.generate(templateFile, contextMap, outFile);

        // Generate the DAO implementation class definition..
        templateFile = new File(templateDir, TEMPLATE_DOMAINOBJECT_DAOIMPL);
        outFile = new File(outputDir, MessageFormat.format(FMT_OUTPUT_FILE, className, SFX_DAOIMPL));
        generator.generate(templateFile, contextMap, outFile);

        // Generate the Instance Mapper class definition..
        templateFile = new File(templateDir, TEMPLATE_DOMAINOBJECT_MAPPER);
        outFile = new File(outputDir, MessageFormat.format(FMT_OUTPUT_FILE, className, SFX_MAPPER));
        generator.generate(templateFile, contextMap, outFile);
    }

    // Parses and generates in one pass. An exception from parsing or from any generation stops the
    // loop and is only logged, so run returns normally.
    @Override
    public void run() {
        logger.debug("Executing the {} command", myCommandName);
        logger.debug("Command options and arguments: {}", toParameterString(this));

        try {
            // Stays null when --classes is absent, which means "generate everything". Otherwise
            // the map serves as a set of exact, case-sensitive class names, and duplicates
            // collapse.
            Map<String, String> selectedClasses = null;
            if (classes != null) {
                selectedClasses = new HashMap<>();
                for (String x : classes) {
                    selectedClasses.put(x, x);
                }
            }
            List<ManagedObjectClass> clsList = getClassList(mofFile, packageName);
            // One generator, one context map and one checker are reused for every class.
            VelocityGenerator generator = new VelocityGenerator();
            Map<String, Object> contextMap = new HashMap<>();
            ConditionChecker cChecker = new ConditionChecker();
            for (ManagedObjectClass c : clsList) {
                String className = c.getClassName();
                // A name in --classes that matches no parsed class is simply never reached, since
                // only parsed classes are iterated.
                if (selectedClasses == null || selectedClasses.containsKey(className)) {
                    logger.debug("Generating set of Java class files for CIM class({})", className);
                    // Clearing first keeps the previous class's entries out of this generation;
                    // both keys are then set again.
                    contextMap.clear();
                    contextMap.put(KEY_MOFCLASS, c);
                    contextMap.put(KEY_CHECKER, cChecker);
                    generate(generator, contextMap);
                }
            }

        } catch (Exception e) {
            logger.info("Command {} execution failed. Exception: {}", myCommandName, e.toString());
        }
    }
}
