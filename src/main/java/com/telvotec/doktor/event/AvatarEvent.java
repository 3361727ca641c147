package com.telvotec.doktor.event;

/**
 * Posted on the default EventBus when an avatar is tapped in the avatar list; AvatarActivity
 * receives it on the main thread.
 */
public class AvatarEvent {

    private String avatarUrl;
    private Integer avatarId;

    public AvatarEvent(String avatarUrl, Integer avatarId) {
        this.avatarUrl = avatarUrl;
        this.avatarId = avatarId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Integer getAvatarId() {
        return avatarId;
    }
}
