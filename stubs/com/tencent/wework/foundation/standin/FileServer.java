package com.tencent.wework.foundation.standin;

import android.graphics.BitmapFactory;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the file server behind the app's file transfer (the CDN and the FTN file service),
 * which is not part of this build: it keeps the bytes of each file the app uploads under the
 * file's id and writes them where a download of that id asks; an id it does not hold fails. The
 * same bytes keep one id, the hash of their content, as the server finds a file it holds by its
 * digest. A file that another member sends in a chat is put here first, as their upload would
 * (receiveFile). The files go with the native core's stand-in: a new NativeCore (after its reset)
 * starts with none.
 */
public final class FileServer {
    private static FileServer sServer = null;

    private final NativeCore mCore;
    private final Map<String, byte[]> mFiles = new HashMap<>();

    private FileServer(NativeCore core) {
        mCore = core;
    }

    public static synchronized FileServer get() {
        if (sServer == null || sServer.mCore != NativeCore.get()) {
            sServer = new FileServer(NativeCore.get());
        }
        return sServer;
    }

    /** Keeps the file at the path; its id, or null when it can't be read. */
    public String upload(String path) {
        try {
            byte[] bytes = Files.readAllBytes(new File(path).toPath());
            String id = "ftn-" + hex(MessageDigest.getInstance("SHA-1").digest(bytes));
            synchronized (mFiles) {
                mFiles.put(id, bytes);
            }
            return id;
        } catch (IOException | NoSuchAlgorithmException | RuntimeException e) {
            return null;
        }
    }

    /** Writes the file of the id to the path; false for an id it does not hold or a path it can't write. */
    public boolean download(String id, String path) {
        byte[] bytes;
        synchronized (mFiles) {
            bytes = id == null ? null : mFiles.get(id);
        }
        if (bytes == null) {
            return false;
        }
        try {
            File file = new File(path);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), bytes);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /**
     * Fetches the file at an http or https address (a web page's file, which this server does not
     * hold) to the path: its size, or -1 when the address fails (an error status, a refused
     * connection) or the path can't be written.
     */
    static long fetch(String address, String path) {
        File file = new File(path);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            try (InputStream in = connection.getInputStream()) {
                file.getParentFile().mkdirs();
                return Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            file.delete();
            return -1;
        }
    }

    /** The bytes of the file of the id; null for an id it does not hold. */
    byte[] read(String id) {
        synchronized (mFiles) {
            return mFiles.get(id);
        }
    }

    /** Keeps the file of the id also under the new id (a service's own copy); false for an id it does not hold. */
    boolean copy(String id, String newId) {
        byte[] bytes = read(id);
        synchronized (mFiles) {
            if (bytes != null) {
                mFiles.put(newId, bytes);
            }
        }
        return bytes != null;
    }

    /** The size of the file of the id; 0 for an id it does not hold. */
    int size(String id) {
        synchronized (mFiles) {
            byte[] bytes = mFiles.get(id);
            return bytes == null ? 0 : bytes.length;
        }
    }

    static String md5(String path) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(Files.readAllBytes(new File(path).toPath())));
        } catch (IOException | NoSuchAlgorithmException | RuntimeException e) {
            return "";
        }
    }

    private static String hex(byte[] digest) {
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format(Locale.ROOT, "%02x", b));
        }
        return hex.toString();
    }

    /**
     * A picture, file, voice note or video that the user sends names its local path: the core
     * uploads it before the message goes out, and the message names it by its id from then on, as a
     * received one does. A video's thumbnail goes with it, and the video stays where the app keeps
     * the video of its id (Application.getVideoLocalPath), as its download would put it.
     */
    void uploadSent(Message message) {
        WwMessage.Message info = mCore.messageInfo(message);
        try {
            WwRichmessage.VideoMessage video = info.contentType == 5 ? WwRichmessage.VideoMessage.parseFrom(info.content) : null;
            String videoId = video == null || video.videoId.length > 0 ? null : upload(NativeCore.text(video.url));
            if (videoId != null) {
                video.videoId = NativeCore.bytes(videoId);
                video.thumbnailFileId = NativeCore.bytes(upload(NativeCore.text(video.previewImgUrl)));
                download(videoId, Application.getVideoLocalPath(video.videoId, 0));
                info.content = MessageNano.toByteArray(video);
                mCore.setInfo(message.getNativeHandle(), MessageNano.toByteArray(info));
            }
            WwRichmessage.FileMessage file = info.contentType == 14 || info.contentType == 8 || info.contentType == 16 ? WwRichmessage.FileMessage.parseFrom(info.content) : null;
            String id = file == null || file.fileId.length > 0 ? null : upload(NativeCore.text(file.url));
            if (id != null) {
                file.fileId = NativeCore.bytes(id);
                info.content = MessageNano.toByteArray(file);
                mCore.setInfo(message.getNativeHandle(), MessageNano.toByteArray(info));
            }
        } catch (IOException e) {
            // content that is no file message stays as it is
        }
    }

    /**
     * Another member sends the file in the conversation, as a message of the content type (14 a
     * picture, 8 a file, 16 a voice note, 5 a video): it is uploaded here, and the message names it
     * by its id, name and size, and a picture by its width and height (its thumbnail and mid-size
     * picture are the file itself).
     */
    public Message receiveFile(Conversation conversation, long senderRemoteId, int contentType, File file) {
        return receiveFile(conversation, senderRemoteId, contentType, file, 0);
    }

    /** As above; a voice note carries its length in seconds, which its sender's app recorded. */
    public Message receiveFile(Conversation conversation, long senderRemoteId, int contentType, File file, int voiceTime) {
        return receiveFile(conversation, senderRemoteId, contentType, file, voiceTime, null);
    }

    /**
     * As above; a video carries its length in seconds and the thumbnail picture that its sender's
     * app made, which is uploaded too and gives the video's width and height.
     */
    public Message receiveFile(Conversation conversation, long senderRemoteId, int contentType, File file, int seconds, File thumbnail) {
        String id = upload(file.getPath());
        if (contentType == 5) {
            WwRichmessage.VideoMessage video = new WwRichmessage.VideoMessage();
            video.videoId = NativeCore.bytes(id);
            video.size = (int) file.length();
            video.videoDuration = seconds;
            video.thumbnailFileId = NativeCore.bytes(thumbnail == null ? null : upload(thumbnail.getPath()));
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(thumbnail == null ? null : thumbnail.getPath(), bounds);
            video.videoWidth = Math.max(bounds.outWidth, 0);
            video.videoHeight = Math.max(bounds.outHeight, 0);
            return mCore.receiveMessage(conversation, senderRemoteId, contentType, MessageNano.toByteArray(video));
        }
        WwRichmessage.FileMessage message = new WwRichmessage.FileMessage();
        message.fileId = NativeCore.bytes(id);
        message.fileName = NativeCore.bytes(file.getName());
        message.size = file.length();
        message.md5 = NativeCore.bytes(md5(file.getPath()));
        message.voiceTime = seconds;
        if (contentType == 14) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            message.width = Math.max(bounds.outWidth, 0);
            message.height = Math.max(bounds.outHeight, 0);
            message.thumbnailFileId = message.fileId;
            message.midThumbnailFileId = message.fileId;
        }
        return mCore.receiveMessage(conversation, senderRemoteId, contentType, MessageNano.toByteArray(message));
    }
}
