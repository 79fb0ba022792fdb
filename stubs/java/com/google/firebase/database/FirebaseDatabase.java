// Stand-in for the Firebase Realtime Database: reads its tree from a local JSON file, named by the system
// property "collegeone.firebase.database" (default stubs/firebase/database.json). Nothing leaves this machine.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }

    static JsonElement read() throws IOException {
        String file = System.getProperty("collegeone.firebase.database", "stubs/firebase/database.json");
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
    }
}
