package cn.melsadex.apps.commons.util;

/**
 * zip包中一个条目(文件或目录),FileUtil把zip包解压成以它为节点的树.
 */
public class ZipFileBean {

	/**
	 * "/" followed by the entry name, e.g. "/a/" for a directory and "/a/x" for a file in it.
	 */
	private String path;
	/**
	 * The last name in the path, without slashes, e.g. "sub" for "/r/sub/"; children are looked up
	 * by this name.
	 */
	private String filename;
	/**
	 * True for a directory, whose path ends with "/"; a directory has no filecontent.
	 */
	private boolean dir;
	/**
	 * The file's bytes; null for a directory.
	 */
	private byte[] filecontent;
	/**
	 * The entries directly inside a directory.
	 */
	private ZipFileBean[] filelist;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public boolean isDir() {
		return dir;
	}

	public void setDir(boolean dir) {
		this.dir = dir;
	}

	public byte[] getFilecontent() {
		return filecontent;
	}

	public void setFilecontent(byte[] filecontent) {
		this.filecontent = filecontent;
	}

	public ZipFileBean[] getFilelist() {
		return filelist;
	}

	public void setFilelist(ZipFileBean[] filelist) {
		this.filelist = filelist;
	}
}
