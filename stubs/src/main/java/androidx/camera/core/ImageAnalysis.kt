// Stand-in for CameraX (see CameraX.kt): frames handed to an analyzer.
package androidx.camera.core

class ImageAnalysis(val config: ImageAnalysisConfig) : UseCase() {
    var analyzer: Analyzer? = null

    interface Analyzer {
        fun analyze(image: ImageProxy, rotationDegrees: Int)
    }
}

class ImageAnalysisConfig private constructor() {
    class Builder {
        fun build() = ImageAnalysisConfig()
    }
}
