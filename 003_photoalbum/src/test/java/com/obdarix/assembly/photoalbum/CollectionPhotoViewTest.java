/*
 * Tests the photo album collection. One owner's photos are loaded, looked up by id and class,
 * iterated, paged, and turned into view maps. In those maps, paths carry the given prefix, and
 * width and height are read from the image files. The images are written once into a temporary
 * folder before any test, with sizes chosen so each map's dimensions can be told apart. The last
 * test installs a Struts action context whose servlet context returns that folder as its real
 * path, and the class clears the context afterwards.
 */
package com.obdarix.assembly.photoalbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;
import javax.servlet.ServletContext;

import org.apache.struts2.ServletActionContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.opensymphony.xwork2.ActionContext;

/**
 * An owner's album as the views read it, on the fixture rows of owners "2010" and "2020". The
 * images lie in a folder of this machine that serves both as web root and, as a file: URL, as the
 * address prefix.
 */
public class CollectionPhotoViewTest
{
    /**
     * Shared by all tests and set once in the class setup.
     */
    private static File webRoot;
    private static String prefix;

    @BeforeClass
    public static void writeImages() throws Exception
    {
        webRoot = Files.createTempDirectory("photoalbum").toFile();
        // A directory's file URI ends with a slash, so prefix plus a saved path such as
        // 2010/car1.png names a file in the folder.
        prefix = webRoot.toURI().toString();
        writeImage("2010/car1.png", 40, 30);
        writeImage("2010/car2.png", 20, 10);
        writeImage("2010/house1.png", 16, 16);
        writeImage("2010/house2.png", 16, 16);
        writeImage("2020/garden.png", 12, 8);
        writeImage("images/video.png", 24, 24);
        // writeImage always encodes PNG, so trip.jpg holds PNG data under a jpg name.
        writeImage("2020/trip.jpg", 64, 36);
    }

    @AfterClass
    public static void leaveRequest()
    {
        // Clears the thread's action context set by the media test, so later test classes don't
        // see it.
        ActionContext.setContext(null);
    }

    private static void writeImage(String path, int width, int height) throws Exception
    {
        File file = new File(webRoot, path);
        // Folders such as 2010 and images are created on demand.
        file.getParentFile().mkdirs();
        // A blank image is enough, since the tests check only its size.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
    }

    @Test
    public void testLoadFindAndIterate()
    {
        CollectionPhoto album = new CollectionPhoto("2010");
        assertEquals("2010/car1.png", album.getById(1).getSavedPath());
        // Id 5 is not among this owner's rows.
        assertNull(album.getById(5));
        assertEquals(2, album.photosByClass("car").size());
        List<Integer> ids = new ArrayList<Integer>();
        for (SinglePhoto photo : album)
        {
            ids.add(photo.getPhotoId());
        }
        // the default photo comes first
        assertEquals(4, ids.size());
        assertEquals(Integer.valueOf(1), ids.get(0));
    }

    @Test
    public void testViewLists()
    {
        CollectionPhoto album = new CollectionPhoto("2010");
        List<HashMap<String, String>> cars = album.photosByClassForIn("car", prefix);
        assertEquals(2, cars.size());
        HashMap<String, String> first = cars.get(0);
        assertEquals(prefix + "2010/car1.png", first.get("savedpath"));
        // The default photo has defaultflag 1 as text.
        assertEquals("1", first.get("defaultflag"));
        // Width and height come from car1.png, 40 by 30, as strings.
        assertEquals("40", first.get("width"));
        assertEquals("30", first.get("height"));

        // one visible row per class
        List<HashMap<String, String>> groups = album.photosGroupByClass(prefix);
        // Two classes, car and house, give two rows.
        assertEquals(2, groups.size());

        // visible photos only
        List<HashMap<String, String>> visible = album.photosByOwner(prefix);
        // Three of the four photos are visible.
        assertEquals(3, visible.size());
        // Photo 2 is car2.png, 20 by 10, so its height is 10.
        assertEquals("10", visible.stream().filter(map -> "2".equals(map.get("photoid")))
                .findFirst().get().get("height"));
        assertEquals(3, album.selectByOwner(prefix).size());
    }

    @Test
    public void testPages()
    {
        CollectionPhoto album = new CollectionPhoto("2010");
        assertEquals(4, album.getTotalCount(null));
        assertEquals(2, album.getTotalCount("house"));
        // Page size 3 over 4 rows: the first page holds 3 and the second holds 1.
        assertEquals(3, album.selectByPage(1, 3, null).size());
        assertEquals(1, album.selectByPage(2, 3, null).size());
        assertEquals("house", album.selectByPage(1, 5, "house").get(0).getPhotoClass());
    }

    @Test
    public void testMediaMeasuredUnderWebRoot()
    {
        // An empty action context must exist before the servlet context can be stored in it.
        ActionContext.setContext(new ActionContext(new HashMap<String, Object>()));
        // A dynamic proxy implements ServletContext. getRealPath returns the temporary folder with
        // a trailing separator, and every other method returns null.
        ServletActionContext.setServletContext((ServletContext) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{ServletContext.class},
                (proxy, method, args) -> "getRealPath".equals(method.getName())
                        ? webRoot.getPath() + File.separator : null));
        CollectionPhoto album = new CollectionPhoto("2020");

        // photoConst selects plain photos; garden.png is 12 wide.
        HashMap<String, String> photo = album.photosByOwner2(prefix, CollectionPhoto.photoConst).get(0);
        assertEquals(prefix + "2020/garden.png", photo.get("savedpath"));
        assertEquals("12", photo.get("width"));

        HashMap<String, String> media = album.photosByOwner2(prefix, CollectionPhoto.mediaConst).get(0);
        // The media row resolves to images/video.png, whose width is 24.
        assertEquals(prefix + "images/video.png", media.get("savedpath"));
        assertEquals("24", media.get("width"));

        HashMap<String, String> video = album.photosByOwner2(prefix, CollectionPhoto.videoConst).get(0);
        assertEquals(prefix + "2020/trip.jpg", video.get("savedpath"));
        // For video, the saved path is the jpg image and vediopath is the same name with mp4. The
        // height of 36 is read from the jpg file.
        assertEquals(prefix + "2020/trip.mp4", video.get("vediopath"));
        assertEquals("36", video.get("height"));
    }
}
