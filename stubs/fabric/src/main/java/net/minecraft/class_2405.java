// Stand-in for Minecraft's DataProvider (class_2405).
package net.minecraft;

public interface class_2405 {
    /**
     * Takes no writer and returns nothing here, whereas Minecraft's run takes a DataWriter and
     * returns a CompletableFuture.
     */
    void method_10319();

    String method_10321();
}
