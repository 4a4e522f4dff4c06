/*
 * Holds one row of the custom emoji table as an immutable value: an integer id, an optional name,
 * a position and the image bytes, with value equality that compares the image by its content
 * rather than by reference.
 */
package app.emoji.schema;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class CustomEmojiEntity {
    public final int id;
    public final String name;
    public final int position;
    public final byte[] image;


    public CustomEmojiEntity(int id, int position, String name, byte[] image) {
        // Rejects a null image, so equals, hashCode and toString can treat the array as present,
        // while name is allowed to be null.
        Intrinsics.checkNotNullParameter(image, "image");
        this.id = id;
        this.name = name;
        this.position = position;
        this.image = image;
    }


    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof CustomEmojiEntity)) {
            return false;
        }
        CustomEmojiEntity customEmojiEntity = (CustomEmojiEntity) object;
        if (this.id != customEmojiEntity.id) {
            return false;
        }

        if (!Intrinsics.areEqual(this.name, customEmojiEntity.name)) {
            return false;
        }
        if (this.position != customEmojiEntity.position) {
            return false;
        }
        if (!Arrays.equals(this.image, customEmojiEntity.image)) {
            return false;
        }

        return true;
    }


    @Override
    public final int hashCode() {
        // Folds the fields in the order id, name, position, image with multiplier 31; for example
        // id 1, null name, position 2 and an empty image give ((31+0)*31+2)*31+1 = 29854.
        return Arrays.hashCode(image) + ((Integer.hashCode(position) + ((((Integer.hashCode(id) * 31) + (name == null ? 0 : name.hashCode())) * 31)) * 31));
    }

    @Override
    public final String toString() {
        int id = this.id;
        String name = this.name;
        int position = this.position;
        return "CustomEmojiEntity(id=" + id + ", name=" + name + ", position=" + position + ", image=" + Arrays.toString(this.image) + ")";
    }
}
