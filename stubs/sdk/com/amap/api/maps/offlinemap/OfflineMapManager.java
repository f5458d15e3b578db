// Stand-in for the AMap map SDK's OfflineMapManager (com.amap.api.maps.offlinemap): offline maps
// of the cities of stubs/data/places.json. A download runs on a worker thread, one city after
// another, reporting its progress to the listener in tenths on the main thread, as the SDK does, and
// leaves a file holding the map's version in the map folder (MapsInitializer.sdcardDir, else the
// app's files/mapdata).
package com.amap.api.maps.offlinemap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.MapsInitializer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import stubs.sdk.Places;

public class OfflineMapManager {

    public interface OfflineMapDownloadListener {
        void onDownload(int status, int completeCode, String cityName);
    }

    /** Status codes given to the listener. */
    static final int LOADING = 0, UNZIP = 1, PAUSE = 3, SUCCESS = 4, STOP = 5, ERROR = -1;
    /** Time a tenth of a city's map takes. */
    static final long STEP_MILLIS = 100;

    private final OfflineMapDownloadListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final File dir;
    private final LinkedList<String> queue = new LinkedList<String>();
    private final Map<String, Integer> progress = new HashMap<String, Integer>();
    private Thread worker;
    private String current;

    public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
        this.listener = listener;
        dir = MapsInitializer.sdcardDir != null ? new File(MapsInitializer.sdcardDir)
                : new File(context.getFilesDir(), "mapdata");
    }

    /** Queues the city; false when its map is already here in the current version. */
    public boolean downloadByCityName(String cityName) throws AMapException {
        Places.City city = Places.get().city(cityName);
        if (city == null) {
            throw new AMapException("无效的参数 - IllegalArgumentException");
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new AMapException("IO 操作异常 - IOException");
        }
        if (city.version.equals(version(city))) {
            return false;
        }
        enqueue(cityName);
        return true;
    }

    /**
     * Only answers whether a newer map of the downloaded city is offered; false when it is up to
     * date. It queues nothing: downloadByCityName fetches the newer map.
     */
    public boolean updateOfflineCityByName(String cityName) {
        Places.City city = Places.get().city(cityName);
        String version = city == null ? null : version(city);
        return version != null && version.compareTo(city.version) < 0;
    }

    public List<OfflineMapCity> getDownloadOfflineMapCityList() {
        List<OfflineMapCity> list = new ArrayList<OfflineMapCity>();
        for (Places.City city : Places.get().cities) {
            if (version(city) != null) {
                list.add(new OfflineMapCity(city, 100));
            }
        }
        return list;
    }

    public synchronized ArrayList<OfflineMapCity> getOfflineMapCityList() {
        ArrayList<OfflineMapCity> list = new ArrayList<OfflineMapCity>();
        for (Places.City city : Places.get().cities) {
            Integer done = progress.get(city.name);
            list.add(new OfflineMapCity(city, version(city) != null ? 100 : done == null ? 0 : done));
        }
        return list;
    }

    /** Deletes the city's map, and stops its download. */
    public synchronized void remove(String cityName) {
        queue.remove(cityName);
        if (cityName.equals(current)) {
            worker.interrupt();
            worker = null;
            current = null;
            startWorker();
        }
        progress.remove(cityName);
        Places.City city = Places.get().city(cityName);
        if (city != null) {
            file(city).delete();
        }
    }

    /**
     * Stops every download; a city's progress is kept for its next download. The listener hears
     * STOP (with the city that was loading, else ""), whether or not a download was running.
     */
    public synchronized void stop() {
        String stopped = current == null ? "" : current;
        Integer done = progress.get(stopped);
        queue.clear();
        if (worker != null) {
            worker.interrupt();
            worker = null;
            current = null;
        }
        report(STOP, done == null ? 0 : done, stopped);
    }

    private synchronized void enqueue(String cityName) {
        if (!cityName.equals(current) && !queue.contains(cityName)) {
            queue.add(cityName);
        }
        startWorker();
    }

    private void startWorker() {
        if (worker == null && !queue.isEmpty()) {
            worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    download();
                }
            }, "OfflineMapManager");
            worker.start();
        }
    }

    private void download() {
        while (true) {
            String name;
            int done;
            synchronized (this) {
                if (worker != Thread.currentThread()) {
                    return;
                }
                if (queue.isEmpty()) {
                    worker = null;
                    current = null;
                    return;
                }
                name = current = queue.removeFirst();
                Integer d = progress.get(name);
                done = d == null ? 0 : d;
            }
            Places.City city = Places.get().city(name);
            try {
                // Every city takes ten steps of STEP_MILLIS whatever its getSize, unlike the SDK,
                // which fetches the map over the network.
                for (; done < 100; done += 10) {
                    report(LOADING, done, name);
                    Thread.sleep(STEP_MILLIS);
                    synchronized (this) {
                        if (worker != Thread.currentThread()) {
                            throw new InterruptedException();
                        }
                        progress.put(name, done + 10);
                    }
                }
                report(LOADING, 100, name);
                report(UNZIP, 100, name);
                synchronized (this) {
                    if (worker != Thread.currentThread()) {
                        throw new InterruptedException();
                    }
                    Files.write(file(city).toPath(), city.version.getBytes(StandardCharsets.UTF_8));
                    progress.remove(name);
                }
                report(SUCCESS, 100, name);
            } catch (InterruptedException e) {
                report(PAUSE, done, name);
                return;
            } catch (IOException e) {
                report(ERROR, done, name);
            }
        }
    }

    private void report(final int status, final int completeCode, final String cityName) {
        if (listener != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownload(status, completeCode, cityName);
                }
            });
        }
    }

    private File file(Places.City city) {
        return new File(dir, city.code + ".dat");
    }

    /** Version of the city's map on this device, null when it has none. */
    private String version(Places.City city) {
        try {
            return new String(Files.readAllBytes(file(city).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
