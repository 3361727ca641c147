/*
 * Part of the REST backend stand-in (see Backend.java): the optical-form reader behind
 * postOptikFormV2. It decodes the photo (JPEG/PNG through javax.imageio), checks that it fits the
 * form the data defines (aspect ratio, size, the four dark corner marks), then for each question
 * of the grid measures the darkness inside each bubble and takes the darkest one when it is
 * clearly darker than the paper of that row; otherwise the question is left empty ("").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class OpticalReader {

    private OpticalReader() {
    }

    static final class Reading {
        final String error;
        final List<String> marks;

        private Reading(String error, List<String> marks) {
            this.error = error;
            this.marks = marks;
        }

        static Reading error(String message) {
            return new Reading(message, null);
        }
    }

    /** The grid's coordinates are in the form's own pixels (genislik x yukseklik). */
    static Reading read(byte[] photo, JsonObject form) {
        BufferedImage img;
        try {
            img = ImageIO.read(new ByteArrayInputStream(photo));
        } catch (IOException | RuntimeException e) {
            img = null;
        }
        if (img == null) return Reading.error("Fotoğraf okunamadı, lütfen optik formu tekrar çek.");

        double gw = form.get("genislik").getAsDouble(), gh = form.get("yukseklik").getAsDouble();
        int w = img.getWidth(), h = img.getHeight();
        double aspect = (w / (double) h) / (gw / gh);
        if (Math.abs(aspect - 1) > 0.04)
            return Reading.error("Fotoğraf optik formla uyuşmuyor. Formun tamamı kadrajı dolduracak şekilde dik tutarak tekrar çek.");
        if (w < gw / 2 || h < gh / 2)
            return Reading.error("Fotoğrafın çözünürlüğü düşük, lütfen optik formu daha yakından çek.");
        double sx = w / gw, sy = h / gh;

        JsonObject corners = form.getAsJsonObject("koseIsaretleri");
        if (corners != null) {
            double half = corners.get("boyut").getAsDouble() * 0.3;
            for (JsonElement c : corners.getAsJsonArray("merkezler")) {
                JsonArray p = c.getAsJsonArray();
                double lum = meanSquare(img, p.get(0).getAsDouble() * sx, p.get(1).getAsDouble() * sy, half * sx, half * sy);
                if (lum > 110)
                    return Reading.error("Optik formun köşe işaretleri bulunamadı. Formu düz bir zeminde, dört köşesi görünecek şekilde çek.");
            }
        }

        double r = form.get("yaricap").getAsDouble() * 0.6;
        String options = form.has("secenekler") ? form.get("secenekler").getAsString() : "ABCDE";
        List<String> marks = new ArrayList<>();
        for (JsonElement qe : form.getAsJsonArray("sorular")) {
            JsonArray centres = qe.getAsJsonObject().getAsJsonArray("merkezler");
            double[] lum = new double[centres.size()];
            for (int i = 0; i < lum.length; i++) {
                JsonArray p = centres.get(i).getAsJsonArray();
                lum[i] = meanDisc(img, p.get(0).getAsDouble() * sx, p.get(1).getAsDouble() * sy, r * sx, r * sy);
            }
            double[] sorted = lum.clone();
            Arrays.sort(sorted);
            double paper = sorted[sorted.length / 2];
            int darkest = 0;
            for (int i = 1; i < lum.length; i++) if (lum[i] < lum[darkest]) darkest = i;
            boolean marked = paper - lum[darkest] > Math.max(40, paper * 0.3);
            marks.add(marked ? String.valueOf(options.charAt(darkest)) : "");
        }
        return new Reading(null, marks);
    }

    private static double luminance(BufferedImage img, int x, int y) {
        int rgb = img.getRGB(x, y);
        return 0.299 * ((rgb >> 16) & 0xFF) + 0.587 * ((rgb >> 8) & 0xFF) + 0.114 * (rgb & 0xFF);
    }

    private static double meanDisc(BufferedImage img, double cx, double cy, double rx, double ry) {
        double sum = 0;
        int n = 0;
        for (int y = (int) Math.floor(cy - ry); y <= (int) Math.ceil(cy + ry); y++) {
            for (int x = (int) Math.floor(cx - rx); x <= (int) Math.ceil(cx + rx); x++) {
                if (x < 0 || y < 0 || x >= img.getWidth() || y >= img.getHeight()) continue;
                double dx = (x - cx) / rx, dy = (y - cy) / ry;
                if (dx * dx + dy * dy > 1) continue;
                sum += luminance(img, x, y);
                n++;
            }
        }
        return n == 0 ? 255 : sum / n;
    }

    private static double meanSquare(BufferedImage img, double cx, double cy, double hx, double hy) {
        double sum = 0;
        int n = 0;
        for (int y = (int) Math.floor(cy - hy); y <= (int) Math.ceil(cy + hy); y++) {
            for (int x = (int) Math.floor(cx - hx); x <= (int) Math.ceil(cx + hx); x++) {
                if (x < 0 || y < 0 || x >= img.getWidth() || y >= img.getHeight()) continue;
                sum += luminance(img, x, y);
                n++;
            }
        }
        return n == 0 ? 255 : sum / n;
    }
}
