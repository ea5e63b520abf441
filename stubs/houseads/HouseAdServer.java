// Stand-in for the house ad image server (R.string.house_ad_url): a small HTTP server on
// localhost that serves, for any image name that ends in its size ("moreapps_360x100.jpg"), a plain
// placeholder JPEG of that size in one solid teal. The ads tests start it (the start command's
// first start shows no ads).
package houseads;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class HouseAdServer {
    private static final Pattern SIZE = Pattern.compile("_(\\d+)x(\\d+)(_\\w+)?\\.jpg$");
    private static HttpServer server;

    /**
     * Listens at the given address's port on localhost, once per process. If another run's
     * stand-in holds the port already, that one serves.
     */
    public static synchronized void start(String address) throws IOException {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress("localhost", URI.create(address).getPort()), 0);
        } catch (BindException e) {
            return;
        }
        server.createContext("/", exchange -> {
            Matcher size = SIZE.matcher(exchange.getRequestURI().getPath());
            if (!size.find()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            int width = Integer.parseInt(size.group(1));
            int height = Integer.parseInt(size.group(2));
            int[] pixels = new int[width * height];
            Arrays.fill(pixels, 0x00897B);
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            image.setRGB(0, 0, width, height, pixels, 0, width);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", jpeg);
            exchange.sendResponseHeaders(200, jpeg.size());
            exchange.getResponseBody().write(jpeg.toByteArray());
            exchange.close();
        });
        server.start();
    }
}
