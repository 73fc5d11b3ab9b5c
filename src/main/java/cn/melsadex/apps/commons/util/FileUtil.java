/*
 * Static helpers for file system work and archives, built mostly on commons-io FileUtils and the
 * Ant zip classes. Most methods report failure through a return value (false, null or a status
 * code) after logging or printing the exception, rather than throwing it. Zip reading has two
 * paths: unZipFile extracts entries to disk, while unZipFileToZipFileBean reads every entry into
 * memory and hands the beans to toTree to build a ZipFileBean tree. The InputStream and byte-array
 * variants spill their data to a temp file under java.io.tmpdir, call the path-based method, then
 * remove the file with deleteFile. zipFile and zipToByteArray share the recursive zipFileChild
 * writer.
 */
package cn.melsadex.apps.commons.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;
import org.apache.tools.zip.ZipOutputStream;

public class FileUtil {
    /**
     * Joins directory and entry or temp-file names on disk; entry names inside archives are built
     * with '/' by zipFileChild instead.
     */
    private static final String FILE_SEPARATOR = System.getProperty("file.separator");    
    private static final Logger logger = Logger.getLogger(FileUtil.class);
    
    /**
	 * 删除一个目录
     * @param directoryPath
     * @return
     */
    public static boolean deleteDirectory(String directoryPath){
    	File file = new File(directoryPath);
    	// A missing path or a regular file returns false untouched; otherwise commons-io removes
    	// the whole tree recursively.
    	if(!file.exists() || !file.isDirectory()){
    		logger.debug(new StringBuffer("this directory don't exist or is not directory:").append(directoryPath).toString());
    		return false;
    	}
    	try{
    		FileUtils.deleteDirectory(file);
    		return true;
    	}catch(IOException f){
    		logger.debug(new StringBuffer("delete directory error:").append(directoryPath).toString());    		
    		f.printStackTrace();
    		return false;
    	}
    }
    /**
     * 清空一个目录（但不删除这个目录）
     * @param directoryPath
     * @return
     */
    public static boolean clearDirectory(String directoryPath){
    	File directory = new File(directoryPath);
    	// Same precondition as deleteDirectory, but cleanDirectory removes only the children, so
    	// the directory itself stays in place.
    	if(!directory.exists() || !directory.isDirectory()) return false;
    	try{
    		FileUtils.cleanDirectory(directory);
    		return true;
    	}catch(IOException e){
    		logger.debug(new StringBuffer("clearDirectory is fail----->").append(directoryPath).toString());    	
    		e.printStackTrace();
    		return false;
    	}
    } 
    /**
     * 删除一个文件
     * @param filePath
     * @return 1:删除文件成功， 0:删除文件失败,2:该文件不存在或不是文件
     */
    public static int deleteFile(String filePath){
    	File file = new File(filePath);
    	// A directory path also yields 2, so callers that test only for 0 (as unZip does) treat a
    	// missing or non-file path as success.
    	if(!file.exists() || !file.isFile()){
    		logger.debug(new StringBuffer("this file don't exist or is not file:").append(filePath).toString());
    		return 2;
    	}
    	if(file.delete()){
    		logger.debug(new StringBuffer("delete the file sucess: ").append(filePath).toString());    		
    		return 1;
    	}else{
    		logger.debug(new StringBuffer("delete the file fail: ").append(filePath).toString());    		    		
    		return 0;
    	}
    }
    
    public static boolean writeFile(String filePath,String fileData,String charsetName){
    	try {
			// Overwrites any existing file; commons-io creates missing parent directories before
			// writing.
			FileUtils.writeStringToFile(new File(filePath), fileData, charsetName);
			logger.debug(new StringBuffer("writeFile the file sucess: ").append(filePath).toString());    		    		
			return true;
		} catch (IOException e) {
			logger.debug(new StringBuffer("writeFile the file fail: ").append(filePath).toString());    		    		
			e.printStackTrace();
	    	return false;
		}
	}
    public static boolean writeFile(String filePath, byte[] fileData){
    	try {
    		// Byte version with the same overwrite behaviour; the temp copies in unZip and in the
    		// byte-array unZipFileToZipFileBean are written through it.
    		FileUtils.writeByteArrayToFile(new File(filePath), fileData);
			logger.debug(new StringBuffer("writeFile the file sucess: ").append(filePath).toString());    		    		
			return true;
		} catch (IOException e) {
			logger.debug(new StringBuffer("writeFile the file fail: ").append(filePath).toString());    		    		
			e.printStackTrace();
	    	return false;
		}
    }
    
    /**
     * 解压一个zip文件
     * @param zipFilePath
     * @param unZipDirectory
     * @return
     * @throws IOException
     */
    public static boolean unZipFile(String zipFilePath, String unZipDirectory) throws IOException{
    	// Entries are extracted in archive order. Any exception, including the path and mkdirs
    	// checks below, is caught at the end and becomes false, and files already written for
    	// earlier entries stay on disk.
    	ZipFile zipFile = null;
    	try
		{
    		zipFile = new ZipFile(zipFilePath);
	    	if (zipFile == null) return false;
	    	
	    	// Canonical form resolves '..' and symbolic links, so the prefix test below compares
	    	// real locations.
	    	String destPath = new File(unZipDirectory).getCanonicalPath();
	    	Enumeration entries = zipFile.getEntries();
	    	ZipEntry zipEntry = null;
	    	while (entries.hasMoreElements()) {
	    		zipEntry = (ZipEntry) entries.nextElement();
	    		File f=new File(unZipDirectory+FILE_SEPARATOR+zipEntry.getName()); 
	    		
	    		// 防止条目路径跳出解压目录
	    		String entryPath = f.getCanonicalPath();
	    		// Example: with destPath /out, an entry named ../etc/x resolves to /etc/x, fails
	    		// both tests and aborts extraction; the separator suffix stops /outside from
	    		// passing as a child of /out.
	    		if(!entryPath.equals(destPath) && !entryPath.startsWith(destPath+FILE_SEPARATOR)){
	    			throw new IOException("Bad zip entry: "+zipEntry.getName());
	    		}
	    		
	    		// Directory entries are created here, and file entries below create their own
	    		// parent, so archives that list no directory entries still extract.
	    		if (zipEntry.isDirectory()) {
	    			if(!f.exists()){
    					if(!f.mkdirs()){
    						throw new IOException("Couldn't create directory: "+f);
    					}
    				}
				} else {
					BufferedInputStream is = null;
					BufferedOutputStream os = null;
					try {
						is = new BufferedInputStream(zipFile
		    					.getInputStream(zipEntry));
		    			
						File destDir = f.getParentFile();
		    			if(!destDir.exists()){
    						if(!destDir.mkdirs()){
    							throw new IOException("Couldn't create dir "+destDir);
        					}
        				}

    					os = new BufferedOutputStream(new FileOutputStream(f));
		    			
		    			int b = -1;

		    			// Copies one byte at a time; the buffered wrappers on both sides keep this
		    			// from becoming one system call per byte.
		    			while ((b = is.read()) != -1) {
		    				os.write(b);
		    			}
					} finally {
						if (is != null) {
							is.close();
						}
						// Closing os flushes its buffer, so the extracted file is complete only
						// after this block.
						if (os != null) {
							os.close();
						}
					}

				}
	    	}
	    	// Closed here only on success; the catch closes it quietly when any step fails.
	    	zipFile.close();
	    	return true;
		}catch(Exception e){
			ZipFile.closeQuietly(zipFile);
			return false;
		}
    }
    /**
     * 解压一个ZIP文件成目录
     * @param is
     * @param unZipDirectory
     * @return
     */
    public static boolean unZip(InputStream is,String unZipDirectory){
    	// The stream is read fully into memory and written to a temp file because unZipFile takes
    	// a path; is is read to its end but not closed here, so the caller keeps ownership of it.
    	String tmpdir = System.getProperty("java.io.tmpdir");
    	    		    	
    	ByteArrayOutputStream bao = new ByteArrayOutputStream();
    	try {
    	    byte[] b = new byte[1024];
        	int len=0;
			while((len=is.read(b))!=-1){
				if(len>0)bao.write(b,0,len);
			}
			String tmpfilename = "zip_"+CommonsUtil.getRandomString(10);
			// Short-circuit order matters: the archive is only unpacked if the temp copy was
			// written, and the temp file is deleted after a successful unpack, or below when a
			// step fails. A delete result of 2 (already gone) still counts as success.
			if(!writeFile(tmpdir+FILE_SEPARATOR+tmpfilename,bao.toByteArray())||
					!unZipFile(tmpdir+FILE_SEPARATOR+tmpfilename,unZipDirectory)||
					deleteFile(tmpdir+FILE_SEPARATOR+tmpfilename)==0){
				deleteFile(tmpdir+FILE_SEPARATOR+tmpfilename);
				return false;
			}			
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
        
    	return true;
    }
    
   
    /**
     * 把目录压缩成zip文件
     * @param zipfilepath
     * @param filedir
     * @param ziprootdir
     * @throws IOException
     */
    public static void zipFile(String zipfilepath,String filedir,String ziprootdir) throws IOException{
    	// The target file is opened and truncated before the source is read; the finally block
    	// closes the stream, which writes the archive's central directory, even when zipFileChild
    	// throws.
    	ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipfilepath));
    	File columFold = new File(filedir);
    	try{
    		zipFileChild(out,columFold,ziprootdir);
    		out.flush();
    	}finally{
    		out.close();
    	}
    }
    
    /**
     * Same layout as zipFile but kept in memory; close must come before toByteArray because the
     * central directory is only written on close.
     */
    public static byte[] zipToByteArray(String filedir,String ziprootdir) throws IOException{
    	ByteArrayOutputStream bao = new ByteArrayOutputStream();
    	ZipOutputStream out = new ZipOutputStream(bao);
    	File columFold = new File(filedir);
    	zipFileChild(out,columFold,ziprootdir);
    	out.flush();
		out.close();
		
		return bao.toByteArray();
    }

    /**
     * Walks depth-first, using file as the entry name for columFold. Example: filedir /data/site
     * with ziprootdir 'site' yields 'site/', 'site/index.html', 'site/css/', 'site/css/a.css';
     * with a null or empty ziprootdir the root gets no entry and children become 'index.html',
     * 'css/', 'css/a.css'.
     */
    private static void zipFileChild(ZipOutputStream zipOut,File columFold,String file) throws IOException{    	
    	if(columFold.isDirectory()){    		
    		File [] files = columFold.listFiles();    		    		
    		if(file == null) file = "";
    		
    		if(file.length()!=0){
    			// The trailing '/' is what makes ZipEntry.isDirectory true, so unZipFile and other
    			// readers treat the entry as a directory.
    			file+="/";
    			zipOut.putNextEntry(new ZipEntry(file));
    		}
    		
    		for(int i = 0;i<files.length;i++){
        		zipFileChild(zipOut,files[i],file+files[i].getName());    			
        	}
    	}else{
    		
    		 // Each file's bytes are copied into the current entry in 1024-byte chunks; the next
    		 // putNextEntry call closes this entry.
    		 ZipEntry entry = new ZipEntry(file);    		    		    		    		
    		 zipOut.putNextEntry(entry);   		
   		     FileInputStream in = new FileInputStream(columFold); 
   		     byte[] by = new byte[1024];
   		     int len = 0;
   		     while((len=in.read(by,0,1024))!=-1){
   		    	 zipOut.write(by,0,len);    		    	
   		     }
   		     in.close();
    	}
    }
    /**
     * 将filePath指向的文件剪切至toDirectory目录下.
     * @param filePath
     * @param toDirectory
     * @return
     */    
    public static boolean cutFileToDirectory(String filePath,String toDirectory){
    	try{
    		File file = new File(filePath);
    		File directory = new File(toDirectory);
    		// A missing source returns false without creating the target directory.
    		if(!file.exists()){
    			return false;
    		}
    		if(!directory.exists()){
    			// mkdir creates only the last path level; the true flag passed to
    			// moveFileToDirectory creates any missing levels anyway.
    			directory.mkdir();

     		}
    		// commons-io tries a rename first and falls back to copy and delete when the rename
    		// fails, for example across file systems.
    		FileUtils.moveFileToDirectory(file, directory, true);
    		logger.debug(new StringBuffer("cut File To Directory success:").append(filePath).
    				append(" ------->>>>> ").append(toDirectory).toString());
    		return true;
    	}catch(IOException e){
    		logger.debug(new StringBuffer("cut File To Directory fail:").append(filePath).
    				append(" ------->>>>> ").append(toDirectory).toString());
    		e.printStackTrace();
    		return false;
    	}
    }
    
    /**
     * 将一个目录剪切到另外一个目录下.
     * @param directory
     * @param toDirectory
     * @return
     */
    public static boolean cutDirectoryToDirectory(String directory,String toDirectory){
    	try{
    		File directoryFile = new File(directory);
    		File toDirectoryFile = new File(toDirectory);
    		if(!directoryFile.exists()){
    			return false;
    		}
    		if(!toDirectoryFile.exists()){
    			toDirectoryFile.mkdir();
    		}
    		// Moves the directory itself, so /a/b moved into /c ends up as /c/b; an existing /c/b
    		// makes commons-io throw, which returns false.
    		FileUtils.moveDirectoryToDirectory(directoryFile, toDirectoryFile, true);
    		logger.debug(new StringBuffer("cut File To Directory success:").append(directory).
    				append(" ------->>>>> ").append(toDirectory).toString());
    		return true;
    	}catch(IOException e){
    		logger.debug(new StringBuffer("cut File To Directory fail:").append(directory).
    				append(" ------->>>>> ").append(toDirectory).toString());
    		e.printStackTrace();
    		return false;    		
    	}
    }
    /**
     * 判断文件是否存在
     * @param filePath
     * @return
     */
    public static boolean isHave(String filePath){
        // A null or blank path is reported as present (true) without any file system check.
        if (filePath == null) {
            logger.debug("not know file isHave .filePath is null! at _File.isHave");
            return true;
        }
        if (filePath.trim().equals("")) {
            logger.debug("not know file isHave . filePath is \"\"! at _File.isHave");
            return true;
        }    	
    	File file = new File(filePath);
    	if(file.exists()) return true;
    	return false;
    }    
    /**
     * 复制一个文件到另一个目录
     * @param filePath
     * @param toDirectoryPath
     * @return
     */
    public static boolean copyFileToDirectory(String filePath,String toDirectoryPath){
        // Null or blank arguments are rejected before any File is built.
        if ((filePath == null) || (toDirectoryPath == null)) {
            logger.debug("the filePath or toDirectory is null at _File.copyFile()");
            return false;
        }
        if ((filePath.trim().equals("")) || (toDirectoryPath.trim().equals(""))) {
            logger.debug("the filePath or toDirectory is \"\" at _File.copuFile()");
            return false;
        }    	
    	try{
    		File file = new File(filePath);
    		File directory = new File(toDirectoryPath);
    		if(!file.exists()){
    			return false;
    		}
    		if(!directory.exists()){
    			directory.mkdir();
     		}
    		// Keeps the source file name and overwrites a file of that name already in the target
    		// directory.
    		FileUtils.copyFileToDirectory(file, directory);
    		return true;
    	}catch(IOException e){
    		e.printStackTrace();
    		return false;
    	}
    }
    /**
     * 复制一个目录到另一个目录下
     * @param directoryPath
     * @param toDirectoryPath
     * @return
     */
    public static boolean copyDirectoryToDirectory(String directoryPath,String toDirectoryPath){
    	try{
    		File file = new File(directoryPath);
    		File directoryFile = new File(toDirectoryPath);
    		if(!file.exists()){
    			return false;
    		}
    		if(!directoryFile.exists()){
    			directoryFile.mkdir();
    		}
    		// Copies the directory itself as a child of the target, e.g. /a/b into /c gives /c/b
    		// with its whole tree; copyAllFilesToDirectory copies only the contents.
    		FileUtils.copyDirectoryToDirectory(file, directoryFile);
    		logger.debug(new StringBuffer("copyDirectoryToDirectory is success:").append(directoryPath).
    				append("-------->>>>>").append(toDirectoryPath).toString());
    		return true;
    	}catch(IOException e){
    		logger.debug(new StringBuffer("copyDirectoryToDirectory is error:").append(directoryPath).
    				append("-------->>>>>").append(toDirectoryPath).toString());
    		e.printStackTrace();
    		return false;
    	}
    }
    /**
     * 复制目录下的文件,只复制文件名符合正则的文件(regex为空时复制全部)
     * @param directoryPath
     * @param toDirectoryPath
     * @param regex
     * @return
     */
    public static boolean copyDirectory(String directoryPath,String toDirectoryPath,final String regex){
    	try{
    		File file = new File(directoryPath);
    		File directoryFile = new File(toDirectoryPath);
    		if(!file.exists()){
    			return false;
    		}
    		if(!directoryFile.exists()){
    			directoryFile.mkdir();
    		}
    		// Directories are always accepted so commons-io keeps descending. Files are tested by
    		// name only, with find(), so the regex may match anywhere: 'html' accepts both a.html
    		// and html_notes.txt unless it is anchored as '\.html$'. The pattern is compiled again
    		// for each file.
    		FileFilter filter = new FileFilter(){
    			public boolean accept(File file){
    				if(file.isDirectory()) return true;
    				String name = file.getName();
    				if(regex == null || regex.equals("")) return true;
    				Pattern pattern = Pattern.compile(regex);
    				Matcher matcher = pattern.matcher(name);
    				if(matcher.find()) return true;
    				return false;
    			}
    		};
    		FileUtils.copyDirectory(file, directoryFile, filter);
    		logger.debug(new StringBuffer("copyDirectoryToDirectory is success:").append(directoryPath).
    				append("-------->>>>>").append(toDirectoryPath).toString());
    		return true;
    	}catch(IOException e){
    		logger.debug(new StringBuffer("copyDirectoryToDirectory is error:").append(directoryPath).
    				append("-------->>>>>").append(toDirectoryPath).toString());
    		e.printStackTrace();
    		return false;    		
    	}
    }
    /**
     * 复制目录下所有的文件到另一个目录
     * @param directoryPath
     * @param toDirectoryPath
     * @return
     */
    public static boolean copyAllFilesToDirectory(String directoryPath,String toDirectoryPath){
    	try{
    		File directoryFile = new File(directoryPath);
    		File toDirectoryFile = new File(toDirectoryPath);
    		if(!directoryFile.exists()){
    			return false;
    		}
    		if(!toDirectoryFile.exists()){
    			toDirectoryFile.mkdir();
    		}
    		// Copies the contents of directoryPath into toDirectoryPath, so /a/x.txt lands at
    		// /c/x.txt, overwriting files with the same names.
    		FileUtils.copyDirectory(directoryFile, toDirectoryFile);
    		logger.debug(new StringBuffer("copyAllFilesToDirectory is success:").append(directoryPath).
    				append("-------->>>>>").append(toDirectoryPath).toString());
    		return true;    		
    	}catch(IOException e){
    		logger.debug(new StringBuffer("copyAllFilesToDirectory is error:").append(directoryPath).
    				append("-------->>>>>").append(toDirectoryPath).toString());
    		e.printStackTrace();
    		return false;
    	}
    }
    /**
     * 创建一个层次的目录,(如创建d:\sdf\sdff就会有多层目录.)
     * @param directory
     * @return
     */
    public static boolean makeDirectory(String directory){
        File file = new File(directory);
        // Only exists() is checked, so an existing path counts as success even when it is a
        // regular file; mkdirs creates every missing level.
        if (!file.exists()) {
        	if(file.mkdirs()){
        		logger.debug(new StringBuffer("make dirctory success!:").append(directory).toString());
        		return true;
        	}else{
        		logger.debug(new StringBuffer("make dirctory <<<<<<<faile>>>>>>>!:").append(directory).toString());
        		return false;
        	}
        }else{
        	logger.debug(new StringBuffer("this directory is existed!:").append(directory).toString());
        	return true;
        }    	
    }
    /**
     * 按指定编码读取文件内容,文件不存在时返回null.
     * @param filePath
     * @param encoding
     * @return
     */
    public static String readFile(String filePath,String encoding){
    	try{
    		File file = new File(filePath);
    		// A missing file and a read error both give null, so callers cannot tell them apart;
    		// an empty file gives an empty string.
    		if(!file.exists()) return null;
    		return FileUtils.readFileToString(file,encoding);
    	}catch(IOException e){
    		e.printStackTrace();
    		return null;
    	}
    }
    /**
     * 得到制定目录下的所有文件<文件名>
     * @param directoryPath
     * @return
     */
    public static ArrayList getAllFiles(String directoryPath){
    	// Collects bare file names, not paths, from the whole tree depth-first, so equal names in
    	// different subdirectories repeat and directories themselves are not listed. A missing
    	// path or a regular file gives an empty list.
    	ArrayList allFiles = new ArrayList();
        if (!isHave(directoryPath)) return allFiles;
    	File file = new File(directoryPath);
    	if(file.isDirectory()){
    		File[] files = file.listFiles();
    		for (int i = 0; i < files.length; i++) {
				if(files[i].isDirectory()){
					allFiles.addAll(getAllFiles(files[i].getAbsolutePath()));
				}else{
					allFiles.add(files[i].getName());
				}
			}    		
    		return allFiles;
    	}else{
    		return allFiles;
    	}
    }
    /**
     * 计算目录或文件所有的大小，单位字节
     * @param path
     * @return
     * @throws FileNotFoundException
     */
    public static long getSize(String path) throws FileNotFoundException {
        File file = new File(path);
        // A missing path gives 0, a file its length, and a directory the recursive sum from
        // getDirectorySize.
        if (!file.exists()) return 0;
        if(file.isFile()) return getFileSize(path);
        return getDirectorySize(path);
    }
    /**
     * 计算文件大小,单位字节
     * @param filePath
     * @return
     * @throws FileNotFoundException
     */
    public static long getFileSize(String filePath) throws FileNotFoundException {
        File file = new File(filePath);
        if (!file.exists()) return 0;
        return file.length();
    }
    /**
     * 计算文件夹大小,单位字节
     * @param directoryPath
     * @return
     * @throws FileNotFoundException
     */
    public static long getDirectorySize(String directoryPath) throws FileNotFoundException {
    	// Sums file lengths only; directories add nothing themselves. Example: a.txt of 10 bytes
    	// plus sub/b.txt of 5 bytes returns 15.
    	long size = 0;
        File file = new File(directoryPath);
        if(!file.exists()) return 0;
        
        if(file.isFile()) return file.length();
        File[] files = file.listFiles();
        for(int i = 0; i<files.length; i++ ) {
            String filePath = files[i].getAbsolutePath();
            if(files[i].isDirectory()) {
                size += getDirectorySize(filePath);
            } else {
                size += files[i].length();
            }
        }
        return size;
    }
    /**
     * 获取文件二进制数组
     * @param filePath
     * @return
     */
    public static byte[] readFileByByte(String filePath){
        byte[] data = null;
        try {
            File file = new File(filePath);
            // A missing, empty or non-regular file leaves data null, which is returned.
            if (file.exists() && file.length()!=0 && file.isFile())
            {
                FileInputStream fissrc = new FileInputStream(file);
                // The array is sized from available() on the fresh stream and filled by repeated
                // reads until that many bytes have arrived; on an exception the array built so
                // far, possibly partly filled, is returned.
                int len = fissrc.available();
                data = new byte[len];
                int bytesread = 0;
                int actual = 0;
                while (bytesread != len && actual != -1)
                {
                    actual = fissrc.read(data, bytesread, (len - bytesread));
                    bytesread += actual;
                }
                fissrc.close();
            	fissrc = null;
            }
        }catch (Exception e) {
            e.printStackTrace();
            return data;
        }
        return data;
    }
    
    /**
     * 递归删除空目录    
     * @param dir
     */
    public static void deleteNullDir(String dir) {    	
		File maindir = new File(dir);
		// Children are handled first, so a directory whose subdirectories were all empty becomes
		// empty and is removed too: a/b/c with no files removes c, then b, then a. Files are never
		// deleted, so a directory holding one survives along with its ancestors.
		if (maindir.exists() && maindir.isDirectory()) {
			File[] listfiles = maindir.listFiles();
			if (listfiles.length > 0) {
				for (int i = 0; i < listfiles.length; i++) {
					File f = listfiles[i];
					if (f.isDirectory()) {
						deleteNullDir(f.getAbsolutePath());
					}
				}
				// The listing is read again because the recursive calls above may have removed
				// every child.
				if (maindir.listFiles().length == 0) {
					maindir.delete();				
					logger.debug(maindir.getAbsolutePath()+"被删除..."); 					
				}
			} else {
				maindir.delete();
				logger.debug(maindir.getAbsolutePath()+"被删除..."); 				
			}
		}
	}
    
    /**
     * 递归寻找文件
     * @param strPath
     * @throws Exception
     */
    public static void getDir(String strPath) throws Exception { 
    	// Prints each path below strPath, depth-first, to standard output; errors are printed
    	// instead of thrown.
    	try{
    		File f = new File(strPath); 
    		if (f.isDirectory()) { 
    			File[] fList = f.listFiles(); 
    			for (int i = 0; i < fList.length; i++) { 
    				if(fList[i].isDirectory()){
    					System.out.println(fList[i].getPath()+"<-------name------->"+fList[i].getName());
    					getDir(fList[i].getPath()); 
    				}else{
    					System.out.println(fList[i].getPath()+"<-------name------->"+fList[i].getName());
    				}
    			} 
    		} 
    	}catch(Exception e) { 
    			System.out.println("Error： "+e);    		
    	}
    }
    /**
     * 循环遍历目录,取得每个文件的 FullPath,放入ArrayList
     * @param strPath目录
     */
    public static void refreshFileList(String strPath) { 
      ArrayList filelist = new ArrayList(); 
      File dir = new File(strPath); 
      File[] files = dir.listFiles(); 
      // listFiles returns null for a missing path or a non-directory, which ends the walk for that
      // branch.
      if (files == null) return; 
      
      for (int i = 0; i < files.length; i++) { 
       if (files[i].isDirectory()) { 
        refreshFileList(files[i].getAbsolutePath());        
       } else { 
        // Only the printed form is lower-cased; the list gets the path in its original case.
        String strFileName = files[i].getAbsolutePath().toLowerCase(); 
        System.out.println("---"+strFileName);
        filelist.add(files[i].getAbsolutePath()); 
       } 
      } 
    }  
    /**
     * zip 压缩字节数组 
     * @param data
     * @return
     */
    public static byte[] zipZlib(byte[] data) { 
        
        try { 
            ByteArrayOutputStream bos = new ByteArrayOutputStream(); 
            // DeflaterOutputStream writes the zlib format (header and checksum), not a zip
            // archive; close finishes the compressed stream and so must run before toByteArray.
            // Any exception gives null.
            DeflaterOutputStream zos = new DeflaterOutputStream(bos); 
            zos.write(data); 
            zos.close(); 
            return bos.toByteArray(); 
        } 
        catch (Exception ex) { 
            ex.printStackTrace(); 
        } 
        
        return null; 
    } 
    
    /**
     * zip 解压字节数组 
     * @param encdata
     * @return
     */
    public static byte[] unZipZlib(byte[] encdata) { 
        
        try { 
            // Reverse of zipZlib: it expects zlib-wrapped data, and malformed input throws inside
            // the read loop, making the result null.
            ByteArrayInputStream bis = new ByteArrayInputStream(encdata); 
            InflaterInputStream zis = new InflaterInputStream(bis); 
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
        	byte[] b = new byte[1024];
        	int len=0;
        	while((len=zis.read(b))!=-1){
        		if(len>0)bao.write(b,0,len);
        	}
        	zis.close();
        	return bao.toByteArray();
        } 
        catch (Exception ex) { 
            ex.printStackTrace(); 
        }         
        return null; 
    } 
    
    /**
     * 把zip包解压成ZipFileBean对象,路径可以直接根据此路径构造树,遍历.
     * @param zipFilePath
     * @return
     */
    public static ZipFileBean unZipFileToZipFileBean(String zipFilePath){
    	// Reads every entry fully into memory, so the whole uncompressed archive is held at once.
    	// Paths get a leading '/' so toTree can compare levels by splitting on '/'.
    	ZipFile zipFile = null;
    	try
		{
    		zipFile = new ZipFile(zipFilePath);
    		ArrayList zipfilebeanList = new ArrayList();
	    	if (zipFile == null) return null;	      
	    	Enumeration entries = zipFile.getEntries();
	    	ZipEntry zipEntry = null;
	    	while (entries.hasMoreElements()) {
	    	  zipEntry = (ZipEntry) entries.nextElement();
	    		
	    	  ZipFileBean zipfilebean  = new ZipFileBean();
	    	
	    	  //规范路径
	    	  zipfilebean.setPath("/"+zipEntry.getName());
	    	  
	    	  String [] pathsplits = zipEntry.getName().split("/");
	    	  // The last non-empty segment is the name: 'a/b.txt' gives 'b.txt' and the directory
	    	  // entry 'a/' gives 'a', because split drops the trailing empty string.
	    	  zipfilebean.setFilename(pathsplits[pathsplits.length-1]);
	    	  if (zipEntry.isDirectory()) {
	    		  zipfilebean.setDir(true);
	    		  zipfilebean.setFilecontent(null);
	    	  } else {
	    		   BufferedInputStream is = null;
				   ByteArrayOutputStream os=null;
				   try {
						is = new BufferedInputStream(zipFile
					    					.getInputStream(zipEntry));		    			

						os = new ByteArrayOutputStream();
				    	
						int len=0;
			        	byte[] b = new byte[1024];
			        	while((len=is.read(b))!=-1){
			        		os.write(b,0,len);
			        	}
			        } finally {
							if (is != null) {
								is.close();
							}
							if(os != null) {
								os.close();
							}
			        }
			        zipfilebean.setDir(false);
			        // os was closed in the finally block, but a ByteArrayOutputStream keeps its
			        // contents after close, so reading them here is valid.
			        zipfilebean.setFilecontent(os.toByteArray());								    			
			   }
		      zipfilebeanList.add(zipfilebean);
	    	}
	    	zipFile.close();
	    	
	    	//补上压缩包里没有单独条目的上级目录,新加的目录也会在循环中补上它的上级
	    	HashSet paths = new HashSet();
	    	for(int i=0;i<zipfilebeanList.size();i++) paths.add(((ZipFileBean)zipfilebeanList.get(i)).getPath());
	    	for(int i=0;i<zipfilebeanList.size();i++){
	    		String path = ((ZipFileBean)zipfilebeanList.get(i)).getPath();
	    		// Takes the path up to the '/' before the last character, skipping a trailing
	    		// slash: '/a/b/c.txt' gives '/a/b/', '/a/b/' gives '/a/', and '/a/' gives '/',
	    		// which the length test excludes.
	    		String parentpath = path.substring(0,path.lastIndexOf("/",path.length()-2)+1);
	    		// paths.add returns false for a parent already present, so each missing directory
	    		// is added only once.
	    		if(parentpath.length()>1&&paths.add(parentpath)){
	    			ZipFileBean dirbean = new ZipFileBean();
	    			dirbean.setPath(parentpath);
	    			String [] pathsplits = parentpath.split("/");
	    			dirbean.setFilename(pathsplits[pathsplits.length-1]);
	    			dirbean.setDir(true);
	    			zipfilebeanList.add(dirbean);
	    		}
	    	}
	    	
	    	//返回树形结构
	    	ZipFileBean root = new ZipFileBean();
	    	root.setDir(true);
	    	// The root path '/' is a prefix of every bean path, so level 1 in toTree matches the
	    	// top-level entries.
	    	root.setPath("/");
	    	root.setFilename("");
	    	    	
	    	toTree(zipfilebeanList,root,1);
	    	
	    	// Example: if every entry lives under 'site/', the 'site/' bean is returned instead of
	    	// '/'; an empty archive keeps the root with no children.
	    	if(root.getFilelist().length==1){
	    		root = root.getFilelist()[0];//只有一个顶层条目时直接跳过根目录
	    	}	    		    	
	    	return root;
		}catch(Exception e){
			ZipFile.closeQuietly(zipFile);
			e.printStackTrace();
			return null;
		}

    }
    /**
     * 把ZipFileBeanList放到树中
     * @param zipfilebeanList
     * @param parent
     * @param level
     */
    private static void toTree(ArrayList zipfilebeanList,ZipFileBean parent,int level){
    	// For each parent, scans the whole list for beans whose path splits into level+1 segments
    	// and starts with the parent's path, recursing into directories. Example: '/a/' splits
    	// into ['', 'a'] (level 1), and '/a/b.txt' into ['', 'a', 'b.txt'] (level 2, under '/a/').
    	ArrayList filelist = new ArrayList();
    	for(int i =0;i<zipfilebeanList.size();i++){
    		ZipFileBean zipfilebean = (ZipFileBean)zipfilebeanList.get(i);
    		if(zipfilebean.getPath().split("/").length == level+1&&zipfilebean.getPath().startsWith(parent.getPath())){
    			filelist.add(zipfilebean);
    			if(zipfilebean.isDir()){   				
    				toTree(zipfilebeanList,zipfilebean,level+1);
    			}
    		}
    	}
    	parent.setFilelist((ZipFileBean[])filelist.toArray(new ZipFileBean[0]));
    	return;
    }
    
    /**
     * 把zip包文件解压成ZipFileBean对象,路径可以直接根据此路径构造树,遍历.
     * 临时文件用完最后就删除了.
     * @param zipfiledata
     * @return
     */
    public static ZipFileBean unZipFileToZipFileBean(byte[] zipfiledata){    	    	    	
    	// The path-based overload returns null instead of throwing, so the temp file is deleted
    	// after parsing whether or not parsing succeeded; a failed delete (status 0) turns even a
    	// good tree into null.
    	String tmpdir = System.getProperty("java.io.tmpdir");
    	try {
			String tmpfilename = "zip_"+CommonsUtil.getRandomString(10);
			if(!writeFile(tmpdir+FILE_SEPARATOR+tmpfilename,zipfiledata)) return null;
			
			ZipFileBean root = unZipFileToZipFileBean(tmpdir+FILE_SEPARATOR+tmpfilename);
			if(deleteFile(tmpdir+FILE_SEPARATOR+tmpfilename)==0) return null;							
			return root;			
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
    }
}
