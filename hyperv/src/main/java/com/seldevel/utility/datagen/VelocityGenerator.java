/*
 * Renders a template file through one Velocity engine, initialised once per generator, and writes
 * the text out. The context map is copied entry by entry into a VelocityContext, and the
 * template's file name serves as the log tag in engine errors.
 */
package com.seldevel.utility.datagen;

import java.io.File;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

/**
 * Merges a Velocity template file with a context map into an output file (UTF-8). The output is
 * written only when the merge succeeds.
 */
public class VelocityGenerator {
    private final VelocityEngine engine = new VelocityEngine();

    public VelocityGenerator() {
        engine.init();
    }

    public void generate(File template, Map<String, Object> context, File output) throws Exception {
        VelocityContext ctx = new VelocityContext();
        for (Map.Entry<String, Object> e : context.entrySet()) {
            ctx.put(e.getKey(), e.getValue());
        }
        StringWriter text = new StringWriter();
        try (Reader in = Files.newBufferedReader(template.toPath(), StandardCharsets.UTF_8)) {
            engine.evaluate(ctx, text, template.getName(), in);
        }
        // getAbsoluteFile gives even a bare file name a parent directory, which mkdirs creates if
        // needed; Files.write then replaces any existing file.
        File dir = output.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        Files.write(output.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
    }
}
