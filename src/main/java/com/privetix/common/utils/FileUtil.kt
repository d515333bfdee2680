package com.privetix.common.utils

import java.text.DecimalFormat

class FileUtil {
    fun formatSize(size : Long) : String{
        val size0: Double = size.toDouble()
        val size1: Double = size0 / 1024.0
        val size2: Double = size1 / 1024.0
        val size3: Double = size2 / 1024.0
        val size4: Double = size3 / 1024.0

        val df = DecimalFormat("0.00")
        // Checks run from the largest unit down, so 1536 bytes gives "1.50 KB".
        if (size4 >= 1.0) {
            return df.format(size4) + " TB"
        }
        if (size3 >= 1.0) {
            return df.format(size3) + " GB"
        }
        if (size2 >= 1.0) {
            return df.format(size2) + " MB"
        }
        if (size1 >= 1.0) {
            return df.format(size1) + " KB"
        }
        return df.format(size0) + " B"
    }
}
