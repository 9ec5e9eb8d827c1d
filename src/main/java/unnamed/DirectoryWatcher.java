package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;

/**
 * A class designed specifically for the {@link FolderBrowserScreen} to check the directory for changes
 * and reload the resource pack folders when a change is detected.
 */
public class DirectoryWatcher
{
	/** The watch service */
	WatchService watchService;
	
	/**
	 * Constructs the directory watcher.
	 */
	public DirectoryWatcher(Path root)
	{
		try
		{
			this.watchService = FileSystems.getDefault().newWatchService();
			// WatchService registrations cover a single directory each, so the whole tree is
			// walked. On an IOException, registration may stop partway.
			Files.walkFileTree(root, new WatchRegistrationVisitor(this));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Checks to see if there have been any changes to the directory and returns true if at least one
	 * pack file or folder has changed.
	 */
	public boolean pollChanges()
	{
		int modified = 0;
		if(this.watchService != null)
		{
			// This non-blocking poll takes at most one key per call.
			WatchKey key = this.watchService.poll();
			if(key != null)
			{
				for(WatchEvent<?> event : key.pollEvents())
				{
					// Event contexts are relative to the watched directory, so they are resolved
					// against it.
					File file = ((Path) key.watchable()).resolve(event.context().toString()).toFile();
					if(FileUtil.isPackFile(file) || FileUtil.isDirectory(file))
					{
						modified = 1;
						break;
					}
				}
				// Resetting the key is required for that directory to report further events.
				key.reset();
				return modified != 0;
			}
		}
		return modified != 0;
	}
}
