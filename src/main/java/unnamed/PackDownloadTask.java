/*
 * Shows the given progress screen through the service's displayGuiScreen.
 * ResourcePackManager.download submits this task and waits for it before starting the download.
 */
package unnamed;

class PackDownloadTask implements Runnable {
    final Minecraft service;
    final StatusScreen progress;
    final ResourcePackManager manager;

    @Override
    public void run() {
        service.displayGuiScreen(progress);
    }

    PackDownloadTask(ResourcePackManager manager, Minecraft service, StatusScreen progress) {
        this.manager = manager;
        this.service = service;
        this.progress = progress;
    }
}
