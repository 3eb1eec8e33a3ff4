package app.util2;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts the per-CPU entries of /sys/devices/system/cpu: "cpu" followed by digits.
 */
public class CpuDirFilter implements FileFilter {
    public static final Pattern CPU_NAME = Pattern.compile("cpu[0-9]+");

    @Override
    public boolean accept(File file) {
        return CPU_NAME.matcher(file.getName()).matches();
    }
}
