package bsdiff;

import io.sigpipe.jbsdiff.Patch;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Part of the stand-in for the native library "Bsdiff" (libBsdiff.so) that
 * com.obvalin.diffpatch.DiffPatch loads, which can't be had here. The stand-in's C part
 * (stubs/native/bsdiff_jni.c) implements DiffPatch.applyPatch and calls apply() below, which hands
 * the patching to jbsdiff (io.sigpipe:jbsdiff, the bsdiff 4 patch format, "BSDIFF40").
 */
public final class BsPatch {

	private BsPatch() {
	}

	/**
	 * Applies a bsdiff patch. The arguments come in bspatch's order, as UpdateSoftActivity passes
	 * them: the installed (old) file, the file to write (new), the downloaded patch.
	 *
	 * @return the path of the new file, or null when the patch could not be applied
	 */
	public static String apply(String oldFile, String newFile, String patchFile) {
		try {
			byte[] old = Files.readAllBytes(Paths.get(oldFile));
			byte[] patch = Files.readAllBytes(Paths.get(patchFile));
			OutputStream out = new FileOutputStream(newFile);
			try {
				Patch.patch(old, patch, out);
			} finally {
				out.close();
			}
			return newFile;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
