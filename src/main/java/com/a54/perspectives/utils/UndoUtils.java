/*
 * Holds a list of strings that the constructor creates empty, with no other members.
 */
package com.a54.perspectives.utils;

import java.util.ArrayList;
import java.util.List;

public class UndoUtils {
    List<String> mUndo;

    public UndoUtils(){
        mUndo = new ArrayList<>();
    }
}
