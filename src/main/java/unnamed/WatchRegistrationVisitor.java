/*
 * Registers every directory under a root with the watcher's watch service as a file tree walk
 * visits it, so polling sees create, modify and delete events in nested folders too.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.attribute.BasicFileAttributes;

class WatchRegistrationVisitor extends SimpleFileVisitor
{
	final DirectoryWatcher watcher;
	
	WatchRegistrationVisitor(DirectoryWatcher watcher)
	{
		super();
		this.watcher = watcher;
	}
	
	@Override public FileVisitResult preVisitDirectory(Object dir, BasicFileAttributes attrs) throws IOException
	{
		return this.registerDirectory((Path) dir, attrs);
	}
	
	public FileVisitResult registerDirectory(Path path, BasicFileAttributes attrs) throws IOException
	{
		File file = path.toFile();
		if(FileUtil.isDirectory(file))
		{
			// Reads the watcher's watchService field, so the watcher must create it before
			// starting the walk.
			path.register(this.watcher.watchService, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_MODIFY, StandardWatchEventKinds.ENTRY_DELETE);
			return FileVisitResult.CONTINUE;
		}
		else if(FileUtil.isPackFile(file))
			return FileVisitResult.SKIP_SUBTREE;
		return FileVisitResult.CONTINUE;
	}
}
