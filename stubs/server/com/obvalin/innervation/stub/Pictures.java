/*
 * Stand-in for the app's backend, which can't be had (see the README): used by the tests and the
 * start command only, never built into the app.
 *
 * Pictures: the images the stand-in serves. Image paths (banners, logos, head images, the splash
 * campaign image) get a plain PNG whose colour follows the path; the picture code of the gold
 * upgrade is drawn digit by digit (a 3x5 dot font, so no system fonts are needed).
 */
package com.obvalin.innervation.stub;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Locale;

import javax.imageio.ImageIO;

public final class Pictures {
    private static final String[] DIGITS = {
        "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
        "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111",
    };

    private Pictures() {
    }

    static boolean isImagePath(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        return p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif")
                || p.endsWith(".bmp") || p.endsWith(".webp");
    }

    /** A 160x100 PNG in one colour chosen by the path. */
    static byte[] forPath(String path) {
        BufferedImage img = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int h = path.hashCode();
        g.setColor(new Color(64 + (h & 0x7f), 64 + ((h >> 8) & 0x7f), 64 + ((h >> 16) & 0x7f)));
        g.fillRect(0, 0, 160, 100);
        g.dispose();
        return png(img);
    }

    /** The code's digits drawn black on white. */
    public static byte[] code(String digits) {
        int scale = 6;
        int w = (digits.length() * 4 + 1) * scale;
        int h = 7 * scale;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.setColor(Color.BLACK);
        for (int d = 0; d < digits.length(); d++) {
            int digit = digits.charAt(d) - '0';
            if (digit < 0 || digit > 9) {
                continue;
            }
            String dots = DIGITS[digit];
            for (int i = 0; i < 15; i++) {
                if (dots.charAt(i) == '1') {
                    int x = (1 + d * 4 + i % 3) * scale;
                    int y = (1 + i / 3) * scale;
                    g.fillRect(x, y, scale, scale);
                }
            }
        }
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
