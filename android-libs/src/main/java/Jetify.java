import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

/** Rewrites a support-library AAR (given as the only argument) in place to androidx. */
public class Jetify {
    public static void main(String[] args) {
        // Needs exactly one argument, the AAR path; with none this throws
        // ArrayIndexOutOfBoundsException.
        File aar = new File(args[0]);
        // The output is written next to the input and later renamed over it, e.g. lib.aar becomes
        // lib.aar.jetified.
        File out = new File(aar.getPath() + ".jetified");
        Processor.Companion.createProcessor(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, null, null)
                .transform(Collections.singleton(new FileMapping(aar, out)), false);
        // An AAR that is androidx already (a second build) gives no output and stays as it is.
        if (out.exists() && (!aar.delete() || !out.renameTo(aar))) throw new IllegalStateException("cannot replace " + aar);
    }
}
