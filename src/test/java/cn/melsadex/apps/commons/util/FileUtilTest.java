/*
 * Tests FileUtil's zip, copy, move, delete, read/write and listing helpers against a fresh
 * temporary folder. Before each test, a small source tree is written. Each test then calls
 * FileUtil on that tree and checks the files on disk or the returned values. Zip results are
 * checked in three ways: by unpacking to disk, by building the ZipFileBean tree, and by
 * round-tripping bytes through zlib.
 */
package cn.melsadex.apps.commons.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Absolute path of the temporary folder, which JUnit deletes after each test, so no test sees
	 * another's files.
	 */
	private String root;
	/**
	 * The source tree under root; it holds three small files with 6 bytes in all.
	 */
	private String src;

	/**
	 * src holds a.txt, b.log and sub/c.txt.
	 */
	@Before
	public void makeSource() {
		root = tmp.getRoot().getPath();
		src = root + "/src";
		// The parent folders src and src/sub don't exist yet, so these writes expect writeFile to
		// create missing directories.
		FileUtil.writeFile(src + "/a.txt", "aaa", "UTF-8");
		FileUtil.writeFile(src + "/b.log", "bb".getBytes());
		FileUtil.writeFile(src + "/sub/c.txt", "c", "UTF-8");
	}

	@Test
	public void zipFileThenUnZipFileGivesBackTheFiles() throws Exception {
		// The third argument becomes the top folder inside the archive, so the entries come out
		// under out/r/.
		FileUtil.zipFile(root + "/a.zip", src, "r");
		assertTrue(FileUtil.unZipFile(root + "/a.zip", root + "/out"));
		assertEquals("aaa", FileUtil.readFile(root + "/out/r/a.txt", "UTF-8"));
		assertEquals("bb", FileUtil.readFile(root + "/out/r/b.log", "UTF-8"));
		assertEquals("c", FileUtil.readFile(root + "/out/r/sub/c.txt", "UTF-8"));
	}

	@Test
	public void unZipFileRefusesEscapingEntriesAndNonZips() throws Exception {
		// A hand-made entry named "../x" would land in root, outside the target folder, if written
		// as named.
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(root + "/evil.zip"));
		out.putNextEntry(new ZipEntry("../x"));
		out.write("x".getBytes());
		out.close();
		// The whole unzip is expected to report false, and the check on the next line confirms
		// nothing was written outside out.
		assertFalse(FileUtil.unZipFile(root + "/evil.zip", root + "/out"));
		assertFalse(new File(root + "/x").exists());

		// A plain text file is not a zip, so unZipFile is expected to return false rather than
		// throw.
		assertFalse(FileUtil.unZipFile(src + "/a.txt", root + "/out"));
	}

	@Test
	public void unZipUnpacksAStream() throws Exception {
		// An empty prefix puts the entries at the archive's top level, so they unpack straight
		// into out/ with no extra folder.
		byte[] zip = FileUtil.zipToByteArray(src, "");
		assertTrue(FileUtil.unZip(new ByteArrayInputStream(zip), root + "/out"));
		assertEquals("aaa", FileUtil.readFile(root + "/out/a.txt", "UTF-8"));
		assertEquals("c", FileUtil.readFile(root + "/out/sub/c.txt", "UTF-8"));
	}

	@Test
	public void unZipFileToZipFileBeanBuildsTheTree() throws Exception {
		FileUtil.zipFile(root + "/a.zip", src, "r");
		// Paths in the tree start with "/" and directories end with "/", so the root directory r/
		// has the path "/r/".
		ZipFileBean r = FileUtil.unZipFileToZipFileBean(root + "/a.zip");
		assertEquals("/r/", r.getPath());
		assertTrue(r.isDir());
		assertEquals(Arrays.asList("/r/a.txt", "/r/b.log", "/r/sub/"), sortedPaths(r));
		ZipFileBean sub = child(r, "sub");
		assertTrue(sub.isDir());
		assertNull(sub.getFilecontent());
		assertEquals(Arrays.asList("/r/sub/c.txt"), sortedPaths(sub));
		assertEquals("aaa", new String(child(r, "a.txt").getFilecontent()));

		// The byte-array overload with an empty prefix gives a root whose path is just "/".
		ZipFileBean top = FileUtil.unZipFileToZipFileBean(FileUtil.zipToByteArray(src, ""));
		assertEquals("/", top.getPath());
		assertEquals(Arrays.asList("/a.txt", "/b.log", "/sub/"), sortedPaths(top));
		assertEquals("c", new String(child(child(top, "sub"), "c.txt").getFilecontent()));

		// Bytes that aren't a zip are expected to give null.
		assertNull(FileUtil.unZipFileToZipFileBean("not a zip".getBytes()));

		// This archive has only file entries and no directory entries, and r/a.txt is left empty.
		// The tree must still get an r/sub/ node, built from the file's path, to hold c.txt.
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(root + "/nodirs.zip"));
		out.putNextEntry(new ZipEntry("r/a.txt"));
		out.putNextEntry(new ZipEntry("r/sub/c.txt"));
		out.write("c".getBytes());
		out.close();
		ZipFileBean nodirs = FileUtil.unZipFileToZipFileBean(root + "/nodirs.zip");
		assertEquals(Arrays.asList("/r/a.txt", "/r/sub/"), sortedPaths(nodirs));
		assertEquals("c", new String(child(child(nodirs, "sub"), "c.txt").getFilecontent()));
	}

	/**
	 * Sorted because the test only checks which children exist, not the order of filelist.
	 */
	private static ArrayList sortedPaths(ZipFileBean dir) {
		ArrayList paths = new ArrayList();
		for (int i = 0; i < dir.getFilelist().length; i++) {
			paths.add(dir.getFilelist()[i].getPath());
		}
		java.util.Collections.sort(paths);
		return paths;
	}

	/**
	 * Returns null when no child has that name, so a missing entry fails later with a
	 * NullPointerException.
	 */
	private static ZipFileBean child(ZipFileBean dir, String filename) {
		for (int i = 0; i < dir.getFilelist().length; i++) {
			if (dir.getFilelist()[i].getFilename().equals(filename)) return dir.getFilelist()[i];
		}
		return null;
	}

	@Test
	public void copyDirectoryFiltersByRegex() {
		// The regex is matched against file names. Subfolders are still walked, so sub/c.txt is
		// copied while b.log is left out.
		assertTrue(FileUtil.copyDirectory(src, root + "/txt", "\\.txt$"));
		assertTrue(new File(root + "/txt/a.txt").exists());
		assertTrue(new File(root + "/txt/sub/c.txt").exists());
		assertFalse(new File(root + "/txt/b.log").exists());

		// An empty pattern copies every file.
		assertTrue(FileUtil.copyDirectory(src, root + "/all", ""));
		assertTrue(new File(root + "/all/b.log").exists());
	}

	@Test
	public void copyKeepsTheSource() {
		assertTrue(FileUtil.copyFileToDirectory(src + "/a.txt", root + "/f"));
		assertTrue(new File(root + "/f/a.txt").exists());
		assertTrue(FileUtil.copyDirectoryToDirectory(src + "/sub", root + "/d"));
		assertTrue(new File(root + "/d/sub/c.txt").exists());
		assertTrue(FileUtil.copyAllFilesToDirectory(src, root + "/all"));
		assertTrue(new File(root + "/all/sub/c.txt").exists());
		assertTrue(new File(src + "/a.txt").exists());
		assertTrue(new File(src + "/sub/c.txt").exists());

		// A blank source path is expected to return false.
		assertFalse(FileUtil.copyFileToDirectory(" ", root + "/f"));
	}

	@Test
	public void cutMovesTheSource() {
		assertTrue(FileUtil.cutFileToDirectory(src + "/a.txt", root + "/f"));
		assertFalse(new File(src + "/a.txt").exists());
		assertEquals("aaa", FileUtil.readFile(root + "/f/a.txt", "UTF-8"));
		assertTrue(FileUtil.cutDirectoryToDirectory(src + "/sub", root + "/d"));
		assertFalse(new File(src + "/sub").exists());
		assertTrue(new File(root + "/d/sub/c.txt").exists());

		assertFalse(FileUtil.cutFileToDirectory(src + "/missing", root + "/f"));
		assertFalse(FileUtil.cutDirectoryToDirectory(src + "/missing", root + "/d"));
	}

	@Test
	public void deleteAndClear() {
		// Deleting an existing file is expected to return 1. Deleting the same path again, now
		// missing, is expected to return 2.
		assertEquals(1, FileUtil.deleteFile(src + "/a.txt"));
		assertEquals(2, FileUtil.deleteFile(src + "/a.txt"));

		assertTrue(FileUtil.clearDirectory(src));
		assertEquals(0, new File(src).list().length);
		assertTrue(FileUtil.deleteDirectory(src));
		assertFalse(new File(src).exists());

		// The chain empty/deeper holds no files, so deleteNullDir is expected to remove both
		// levels. The folder full is kept because it has a file.
		FileUtil.makeDirectory(root + "/e/empty/deeper");
		FileUtil.writeFile(root + "/e/full/f.txt", "f", "UTF-8");
		FileUtil.deleteNullDir(root + "/e");
		assertFalse(new File(root + "/e/empty").exists());
		assertTrue(new File(root + "/e/full/f.txt").exists());
	}

	@Test
	public void writeAndRead() {
		assertTrue(FileUtil.writeFile(root + "/u.txt", "\u4e2d", "UTF-8"));
		assertEquals("\u4e2d", FileUtil.readFile(root + "/u.txt", "UTF-8"));
		// The three bytes are the UTF-8 encoding of the character, so the bytes are read back
		// exactly as writeFile encoded them.
		assertArrayEquals(new byte[] { (byte) 0xe4, (byte) 0xb8, (byte) 0xad }, FileUtil.readFileByByte(root + "/u.txt"));
		assertArrayEquals("bb".getBytes(), FileUtil.readFileByByte(src + "/b.log"));
		assertNull(FileUtil.readFile(root + "/missing", "UTF-8"));
	}

	@Test
	public void lookAtFolders() throws Exception {
		// Only file names are returned, with no paths and no directory names, including the file
		// found inside sub.
		ArrayList names = FileUtil.getAllFiles(src);
		java.util.Collections.sort(names);
		assertEquals(Arrays.asList("a.txt", "b.log", "c.txt"), names);
		// The total is 3 + 2 + 1 bytes for a.txt, b.log and sub/c.txt.
		assertEquals(6, FileUtil.getSize(src));

		assertTrue(FileUtil.makeDirectory(root + "/m/n/o"));
		assertTrue(new File(root + "/m/n/o").isDirectory());
		assertTrue(FileUtil.isHave(root + "/m/n"));
		assertFalse(FileUtil.isHave(root + "/missing"));
	}

	@Test
	public void zlibRoundTrip() {
		byte[] data = "zlib zlib zlib".getBytes();
		assertArrayEquals(data, FileUtil.unZipZlib(FileUtil.zipZlib(data)));
		// Input that isn't zlib data is expected to give null.
		assertNull(FileUtil.unZipZlib("not zlib".getBytes()));
	}

	@Test
	public void getDirAndRefreshFileListPrintPaths() throws Exception {
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured by swapping System.out, and autoflush makes sure every println
		// reaches the buffer. The finally block restores the real stream even if a call throws.
		System.setOut(new PrintStream(printed, true));
		try {
			FileUtil.getDir(src);
			FileUtil.refreshFileList(src);
		} finally {
			System.setOut(stdout);
		}
		String text = printed.toString();
		// getDir prints each entry's full path and its name, joined by the marker. refreshFileList
		// prints "---" and the path in lower case.
		assertTrue(text.contains(src + "/sub<-------name------->sub"));
		assertTrue(text.contains(src + "/sub/c.txt<-------name------->c.txt"));
		assertTrue(text.contains("---" + (src + "/sub/c.txt").toLowerCase()));
		assertTrue(text.contains("---" + (src + "/b.log").toLowerCase()));
	}
}
