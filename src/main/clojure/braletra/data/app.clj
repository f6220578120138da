(ns braletra.data.app)

(defn -main
  "Prints the count, mean and population standard deviation of the numbers given."
  [& args]
  (if (empty? args)
    (binding [*out* *err*]
      (println "usage: braletra.data.app NUMBER..."))
    (let [xs (map #(Double/parseDouble %) args)
          n (count xs)
          mean (/ (reduce + xs) n)
          variance (/ (reduce + (map #(* (- % mean) (- % mean)) xs)) n)]
      (println "n" n "mean" mean "sd" (Math/sqrt variance)))))
